/*
 * Carries out one kind of action fixed at construction. actionType 0 shares a store link through
 * the system share sheet, and any other value handles Firebase Analytics events and the Firebase
 * Messaging token. handleMessage ignores any what that the chosen kind does not handle. The token
 * reply comes back asynchronously through a ReplyListener tied to the message id.
 */
package app.games.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dorbebex.anative.ANative;

import java.util.Iterator;

import org.json.JSONObject;

import app.game.AdProviderConfig;
import store.StoreHelper;
import store.StoreLink;

public final class MiscActionBridge extends NativeModule
{
  /**
   * Fixed for the object's life; selects which set of messages handleMessage answers.
   */
  public final int actionType;

  public MiscActionBridge(int moduleId, ANative host, AdProviderConfig adConfig, int actionType)
  {
    super(moduleId, host, adConfig);
    this.actionType = actionType;
  }

  @Override
  public void handleMessage(int what, int messageId, int arg1, int arg2, JSONObject attach)
  {
    switch(this.actionType)
    {
      case 0:
      {
        if(what == 1)
        {
          final String title = attach.optString("ti");

          final int mt = attach.optInt("mt");
          String mp = attach.has("mp") ? attach.optString("mp") : null;
          String mi = attach.has("mi") ? attach.optString("mi") : null;
          String mw = attach.has("mw") ? attach.optString("mw") : null;

          int store = 1;
          // Same mt mapping as the store-link message in InAppBridge: 3 maps to 2, 4 to 10, 7 to
          // 9, otherwise 1.
          switch(mt)
          {
            case 3: store = 2; break;
            case 4: store = 10; break;
            case 7: store = 9; break;
          }
          final StoreLink storeLink = new StoreLink(mp, store, mi, mw);
          // The shared text is the launcher's storeUrl for the link, and "ti" becomes the subject.
          final String text = StoreHelper.launcherFor(storeLink.storeType).storeUrl(storeLink);

          final Intent send = new Intent();
          send.setAction(Intent.ACTION_SEND);
          send.putExtra(Intent.EXTRA_TEXT, text);
          send.putExtra(Intent.EXTRA_SUBJECT, title);
          send.setType("text/plain");

          // createChooser shows the app picker on each share instead of using a default app.
          this.host.activity.startActivity(Intent.createChooser(send, "Share..."));
        }
      } break;

      default:
      {
        if(what == 2)
        {
          android.os.Bundle eventData = new android.os.Bundle();
          final JSONObject params = attach.optJSONObject("p");
          // Each JSON value is copied into the Bundle by its runtime type, so {"level":3} goes in
          // with putInt and {"score":2.5} with putDouble. A boolean, Long, nested object or array
          // throws, and one such value stops the whole event from being logged.
          if(params != null)
          {
            Iterator<String> keys = params.keys();
            while(keys.hasNext())
            {
              String key = keys.next();
              Object data = params.opt(key);

              if(data instanceof String)
              {
                eventData.putString(key, (String)data);
              }
              else if(data instanceof Integer)
              {
                eventData.putInt(key, (Integer)data);
              }
              else if(data instanceof Float)
              {
                eventData.putFloat(key, (Float)data);
              }
              else if(data instanceof Double)
              {
                eventData.putDouble(key, (Double)data);
              }
              else
              {
                throw new RuntimeException("Unknown value type for key: " + key + ", value: " + data);
              }
            }
          }

          FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this.host.activity);
          // The event name comes from "e"; without "p" an empty Bundle is logged.
          analytics.logEvent(attach.optString("e"), eventData);
        }
        else if(what == 3)
        {
          final FirebaseMessaging messaging = FirebaseMessaging.getInstance();
          final Task<String> call = messaging.getToken();
          // The listener gets the message id and code 14 and runs when the token task completes,
          // whether it succeeded or failed.
          call.addOnCompleteListener(new ReplyListener(messageId, 14, this));
        }
      } break;
    }
  }
}
