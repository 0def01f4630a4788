/*
 * Connects the game side to an in-app billing store and to app-store pages. It turns numbered
 * messages into store calls and store callbacks into numbered replies. handleMessage dispatches on
 * what: it opens store pages or installed apps, creates and connects the BillingStore, queries
 * product details, launches and acknowledges purchases, and answers status requests. The callbacks
 * onStoreReady, onPurchaseUpdated and onPurchasesQueried fill the productsById and purchasesById
 * caches, which later purchase and acknowledge messages read, and they send JSON results back.
 * Messages 3, 4, 5, 6, 9, 12 and 13 call billing without a null check, so message 2 or 8 must have
 * created it first.
 */
package app.games.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;


import com.google.android.play.core.assetpacks.b_2;
import com.dorbebex.anative.ANative;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.game.AdProviderConfig;
import com.lanrano.inapp.BillingStore;
import com.lanrano.inapp.ProductRequest;
import com.lanrano.inapp.PurchaseInfo;
import com.lanrano.inapp.ProductInfo;
import com.lanrano.inapp.PurchaseListener;
import store.StoreHelper;
import store.StoreLauncher;
import store.StoreLink;

public final class InAppBridge extends NativeModule implements PurchaseListener
{
  /**
   * Message ids of status requests (message 7) that arrived before onStoreReady; null when none
   * are waiting, and reset to null once they have been answered.
   */
  public ArrayList pendingRequests;

  public BillingStore billing;
  /**
   * Set only by onStoreReady; while it stays -1, message 7 queues its reply instead of answering
   * at once.
   */
  public int connectionState = -1; //0 = Disconnected, 1 = Connected, -1 = Uninitialized

  /**
   * Product details from earlier queries, keyed by product id; message 5 can only launch a
   * purchase for an id already cached here.
   */
  public final HashMap productsById;
  /**
   * Purchases reported by onPurchaseUpdated, keyed by product id; message 3 acknowledges only
   * purchases found here.
   */
  public final HashMap purchasesById;


  public InAppBridge(int moduleId, ANative host, AdProviderConfig adConfig)
  {
    super(moduleId, host, adConfig);

    this.productsById = new HashMap();
    this.purchasesById = new HashMap();
  }


  @Override
  public void onStoreReady(BillingStore store, boolean connected, boolean supported)
  {
    this.connectionState = connected ? 1 : 0;

    // Answers every queued status request with event 4, result 1 when connected and 2 otherwise,
    // then drops the queue so later requests are answered directly by message 7.
    if(this.pendingRequests != null)
    {
      for(Object p : this.pendingRequests)
      {
        sendEvent(4, (Integer)p, this.connectionState == 1 ? 1 : 2);
      }
      this.pendingRequests = null;
    }
  }

  @Override
  public void onPurchaseUpdated(PurchaseInfo purchase, String productId)
  {
    JSONObject data = new JSONObject();
    JSONArray purchases = new JSONArray();
    JSONObject entry = new JSONObject();
    try
    {
      data.put("a", purchases);
      purchases.put(entry);

      // The reply always holds exactly one entry under "a". A purchase gives its receipt, id,
      // state (1 stays 1, any other state becomes 3) and optional transaction id and raw JSON, and
      // is cached for a later acknowledge. A null purchase reports the given productId with an
      // empty receipt and state 2.
      if(purchase != null)
      {
        String purchasedId = purchase.productId;

        entry.put("c", purchase.receipt);
        entry.put("i", purchasedId);
        entry.put("s", purchase.state == 1 ? 1 : 3);
        if(purchase.transactionId != null) entry.put("t", purchase.transactionId);
        if(purchase.originalJson != null) entry.put("r", purchase.originalJson);
        this.purchasesById.put(purchasedId, purchase);
      }
      else
      {
        entry.put("c", "");
        entry.put("i", productId);
        entry.put("s", 2);
      }
    }
    catch(Exception e) { /**can not happen*/ }
    // Purchase updates are not tied to a request, so the reply carries message id 0.
    sendToUnity(2, 0, 0, 0, data);
  }

  @Override
  public void onPurchasesQueried(Object tag, ArrayList products)
  {
    int messageId;
    String productId;

    // Message 4 passes {messageId, productId} as the tag for a single-product query, and message 9
    // passes just the message id.
    if(tag instanceof Object[])
    {
      Object[] pair = (Object[])tag;
      messageId = (Integer)pair[0];
      productId = (String)pair[1];
    }
    else
    {
      messageId = (Integer)tag;
      productId = null;
    }

    if(products != null && products.size() > 0)
    {
      // A list is collected only for multi-product queries; for a single-product query result
      // stays null.
      JSONArray result = (productId == null) ? (new JSONArray()) : null;

      for(ProductInfo p : (ArrayList<ProductInfo>)products)
      {
        // Products are cached as they are read; in a single-product query those after the match
        // are skipped by the break.
        this.productsById.put(p.productId, p);

        JSONObject data = new JSONObject();
        try
        {
          data.putOpt("p", p.price);
          data.putOpt("i", p.productId);
          data.putOpt("t", p.title);
          data.putOpt("d", p.description);
          data.putOpt("y", p.type);
          // Currency code and price in micros are sent only together, the micros as a string, so
          // 990000 becomes "990000".
          if(p.currencyCode != null)
          {
            data.putOpt("c", p.currencyCode);
            data.putOpt("u", "" + p.priceMicros);
          }
        }
        catch(JSONException e) { /**can not happen*/ }

        // The single-product reply uses what 3 with that product's data; if no returned product
        // matches the id, this loop sends nothing.
        if(productId != null && productId.equals(p.productId))
        {
          //we are querying single product
          this.sendToUnity(3, messageId, 1, 0, data);
          break;
        }

        if(result != null)
          result.put(data);
      }

      if(result != null)
      {
        JSONObject resultAttach = new JSONObject();
        try { resultAttach.put("l", result); } catch(JSONException e) { /**can not happen*/ }
        // All products go out in one reply with what 6, the array under key "l".
        this.sendToUnity(6, messageId, 1, 0, resultAttach);
      }
    }
    else
    {
      // A null or empty product list is answered with event 3 for single-product queries or 6 for
      // list queries, both with result 2.
      this.sendEvent(productId != null ? 3 : 6, messageId, 2);
    }
  }

  @Override
  public void handleMessage(int what, int messageId, int arg1, int arg2, JSONObject attach)
  {
    switch(what)
    {
      case 1:
      {
        // mt picks the store type: 3 maps to 2, 4 to 10, 7 to 9, anything else to 1, including a
        // missing key, which optInt reads as 0. mp, mi and mw stay null when absent.
        int mt = attach.optInt("mt");
        String mp = attach.has("mp") ? attach.optString("mp") : null;
        String mi = attach.has("mi") ? attach.optString("mi") : null;
        String mw = attach.has("mw") ? attach.optString("mw") : null;
        int storeType;

        switch(mt)
        {
          case 3: storeType = 2; break;
          case 4: storeType = 10; break;
          case 7: storeType = 9; break;
          default: storeType = 1; break;
        }

        StoreLink storeLink = new StoreLink(mp, storeType, mi, mw);
        StoreLauncher launcher = StoreHelper.launcherFor(storeLink.storeType);
        ANative host = this.host;

        boolean openStore = true;

        // With arg1 1 the app itself is started when installed; getPackageInfo throws for a
        // missing package, which counts as not installed.
        if(arg1 == 1)
        {
          //verify whether application is installed
          boolean installed;
          try
          {
            host.activity.getPackageManager().getPackageInfo(storeLink.packageName, 0);
            installed = true;
          }
          catch(Exception e)
          {
            installed = false;
          }

          if(installed)
          {
            // Once the app is found, the store is not opened even when no launch intent exists, so
            // nothing is shown in that case.
            openStore = false;

            Intent launch = host.activity.getPackageManager().getLaunchIntentForPackage(storeLink.packageName);
            if(launch != null)
            {
              launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              host.activity.startActivity(launch);
            }
          }
        }

        if(openStore)
        {
          Context context = host.activity;
          String url;
          String packageName;

          //is the store application of this launcher present on the device?
          boolean available;
          // Kind 1 is taken as available and kind 3 never is; kind 4 checks two fixed package
          // names, and every other kind checks the launcher's own store package.
          switch(launcher.kind)
          {
            case 1: available = true; break;
            case 3: available = false; break;
            case 4: available = b_2.h(context, "com.android.vending") || b_2.h(context, "com.google.market"); break;
            default: available = b_2.h(context, launcher.getStorePackage(context)); break;
          }

          if(available)
          {
            if(launcher.kind == 2)
            {
              //the LG store opens the product page through a broadcast
              Intent broadcast = new Intent("com.lge.lgworld.intent.action.VIEW");
              broadcast.setClassName("com.lge.lgworld", "com.lge.lgworld.LGReceiver");

              broadcast.putExtra("lgworld.receiver", "LGSW_INVOKE_DETAIL");
              broadcast.putExtra("APP_PID", storeLink.appId);

              context.sendBroadcast(broadcast);

              url = null;
              packageName = null;
            }
            else
            {
              // Builds a deep link per launcher kind from the link's app id or package name; kind
              // 1 also depends on Build.DEVICE, and the default form appends the package name to a
              // market details URI.
              switch(launcher.kind)
              {
                case 0:
                {
                  url = "http://www.amazon.com/gp/mas/dl/android?p=" + storeLink.appId;
                } break;

                case 1:
                {
                  url = Build.DEVICE.equals("PlayBook") ? "market://details?id=" + storeLink.packageName : "appworld://content/" + storeLink.appId;
                } break;

                case 3:
                {
                  url = null;
                } break;

                case 5:
                {
                  url = "samsungapps://ProductDetail/" + storeLink.packageName;
                } break;

                case 6:
                {
                  url = "sam://details?id=" + storeLink.appId;
                } break;

                default:
                {
                  url = "market://details?id=" + storeLink.packageName;
                } break;
              }

              // The store package is kept so the view intent can be pinned to that app below.
              packageName = launcher.getStorePackage(context);
            }
          }
          else
          {
            // Without the store app, the launcher's own storeUrl is used and the intent is not
            // pinned to any package.
            url = launcher.storeUrl(storeLink);
            packageName = null;
          }

          // url stays null on the broadcast path and for kind 3, so no activity is started then.
          if(url != null)
          {
            Uri uri = Uri.parse(url);
            Intent target = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK together with CLEAR_TASK starts the store in a fresh task.
            target.addFlags(
                  Intent.FLAG_ACTIVITY_NEW_TASK |
                  Intent.FLAG_ACTIVITY_CLEAR_TASK);

            if(packageName != null)
            {
              //Intent.setPackage is looked up once by reflection
              try
              {
                // The flag is set before getMethod, so a failed lookup is not retried; the Method
                // is shared through StoreHelper's static fields across calls.
                if(!StoreHelper.setPackageLooked)
                {
                  StoreHelper.setPackageLooked = true;
                  StoreHelper.setPackageMethod = Intent.class.getMethod("setPackage", String.class);
                }
                Method setPackage = StoreHelper.setPackageMethod;
                if(setPackage != null)
                {
                  setPackage.invoke(target, packageName);
                }
              }
              catch(Exception e)
              {
                /**ignore*/
              }
            }

            // When no activity handles the URI, startActivity throws; the exception is swallowed
            // and the request ends with no reply.
            try
            {
              context.startActivity(target);
            }
            catch(Exception e)
            {
              /**ignore*/
            }
          }
        }
      } break;

      case 2:
      {
        // An existing BillingStore is reused, so a repeated message 2 reconnects the same
        // instance; the result arrives later through onStoreReady.
        if(this.billing == null)
        {
          this.billing = new BillingStore(this.host.activity);
        }
        this.billing.startConnection(this);
      } break;

      case 3:
      {
        String productId = attach.optString("i");
        String encodedKey = attach.optString("p");
        boolean ccalled = attach.has("c");

        // The purchase is looked up by the "p" value, and "c" matters only by its presence, passed
        // on as a flag. When no cached purchase matches, the message is dropped without a reply.
        PurchaseInfo p = (PurchaseInfo)this.purchasesById.get(encodedKey);

        if(p != null)
        {
          this.billing.acknowledgePurchase(p, ccalled);
        }
      } break;

      case 4:
      {
        String productId = attach.optString("p");

        ArrayList products = new ArrayList();
        products.add(new ProductRequest(arg1, productId));
        // The pair tag makes onPurchasesQueried reply for this one product; arg1 is passed as the
        // product type.
        this.billing.querySkuDetails(new Object[]{messageId, productId}, products);
      } break;

      case 5:
      {
        String productId = attach.optString("p");

        // Only products returned by an earlier query can be bought; an unknown id is ignored
        // without a reply.
        ProductInfo product = (ProductInfo)this.productsById.get(productId);

        if(product != null)
        {
          this.billing.launchPurchase(this.host.activity, product);
        }
      } break;

      case 6:
      {
        this.billing.refreshPurchases();
      } break;

      case 7:
      {
        if(this.connectionState == -1)
        {
          //we did not receive store-ready event yet...

          if(this.pendingRequests == null) this.pendingRequests = new ArrayList();
          // Queued ids are answered together once onStoreReady runs.
          this.pendingRequests.add(messageId);
        }
        else
        {
          //the store status is known...
          this.sendEvent(4, messageId, this.connectionState == 1 ? 1 : 2);
        }
      } break;

      case 8:
      {
        // The store is created without connecting, so support can be reported before message 2.
        if(this.billing == null)
        {
          this.billing = new BillingStore(this.host.activity);
        }
        this.sendEvent(5, messageId, this.billing.isSupported() ? 1 : 2);
      } break;

      case 9:
      {
        // Each entry gives a type "t" and an id "i"; the bare message id used as tag makes
        // onPurchasesQueried reply with the whole list.
        JSONArray proList = attach.optJSONArray("l");
        int c = proList.length();

        ArrayList products = new ArrayList(c);
        for(int i=0; i<c; ++i)
        {
          JSONObject data = proList.optJSONObject(i);
          int productType = data.optInt("t");
          String productId = data.optString("i");
          products.add(new ProductRequest(productType, productId));
        }

        this.billing.querySkuDetails(messageId, products);
      } break;

      case 11:
      {
        attach.optInt("mt");
        String mp = attach.has("mp") ? attach.optString("mp") : null;
        if(attach.has("mi")) attach.optString("mi");
        if(attach.has("mw")) attach.optString("mw");

        //verify whether application is installed
        boolean installed;
        try
        {
          this.host.activity.getPackageManager().getPackageInfo(mp, 0);
          installed = true;
        }
        catch(Exception e)
        {
          installed = false;
        }

        // Only mp is checked: event 8 carries 1 when that package is installed and 2 otherwise.
        this.sendEvent(8, messageId, installed ? 1 : 2);
      } break;

      case 12:
      {
        attach.optString("p");
        attach.optString("t");
        attach.optString("r");

        this.sendEvent(9, messageId, this.billing.connected ? 1 : 2);
      } break;

      case 13:
      {
        // The status reply is sent later by a ReplyListener bound to this message id and code 13.
        this.billing.reportStatus(new ReplyListener(messageId, 13, this));
      } break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, Intent intent)
  {
    /* nothing to do */
  }

  @Override
  public void onResume()
  {
    this.visible = true;
    if(this.billing != null)
    {
      this.billing.onResume();
    }
  }

  @Override
  public void onDestroy()
  {
    // The caches are cleared, so a purchase or acknowledge after destroy finds nothing; the
    // BillingStore object is kept, so a later message 2 reconnects it.
    if(this.billing != null)
    {
      this.billing.endConnection();
    }
    this.pendingRequests = null;
    this.productsById.clear();
    this.purchasesById.clear();
  }

}
