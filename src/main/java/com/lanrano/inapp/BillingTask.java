/*
 * Runs one billing step after the connection reports whether it is ready: a product-details query
 * when type is 0, and a purchase launch for any other type. A query turns each ProductRequest into
 * a request object, insists on a non-empty list of one product type, and hands a follow-up
 * BillingTask of type 1 to the client; that task's handleProductDetails caches the returned
 * details in inAppPlay.productDetailsById and reports ProductInfo objects through
 * onPurchasesQueried. A purchase reads those cached details, builds and validates flow parameters,
 * records the ProductInfo in inAppPlay.pending and asks the client for a buy intent, starting
 * ProxyBillingActivity when the response code is 0. A failed launch clears pending and calls
 * onPurchaseUpdated with null.
 */
package com.lanrano.inapp;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.ads.ee;
import com.google.android.gms.internal.play_billing.zzu;

import billing.BillingOutcome;
import billing.BillingOutcomes;
import billing.PlayBillingClient;
import store.StoreHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import k0.o_2;
import k0.p_2;
import k0.u_2;
import k0.v_2;

/**
 * Implements BillingReadyCallback so it can be handed to code that waits for the billing
 * connection; an instance created with type 1 is also the receiver passed to handleProductDetails.
 */
public final class BillingTask implements BillingReadyCallback {
    public final InAppPlay inAppPlay;
    /**
     * Its runtime type depends on the step: an ArrayList of ProductRequest for a query and for
     * handleProductDetails, a single ProductInfo for a purchase; the casts below throw
     * ClassCastException on a mismatch.
     */
    public final Object productList;
    /**
     * For a purchase it must be an Activity, used to read the launching intent and to start the
     * buy screen; for a query it is never inspected and is passed back unchanged to
     * onPurchasesQueried.
     */
    public final Object argument;
    /**
     * Only 0 is tested; every other value selects the purchase path.
     */
    public final int type;

    public BillingTask(InAppPlay inAppPlay, Object productList, Object argument, int type) {
        this.type = type;
        this.inAppPlay = inAppPlay;
        this.productList = productList;
        this.argument = argument;
    }

    /**
     * With success false neither path talks to the client: a purchase clears pending and reports
     * null for the product id, and a query reports a null list.
     */
    @Override
    public final void onReady(boolean success) {
        final Object productList = this.productList;
        final InAppPlay inAppPlay = this.inAppPlay;
        final Object argument = this.argument;
        // The purchase path is the default branch, so any type other than 0 lands here, including
        // the 1 used for the follow-up task of a product query.
        switch (this.type) {
            default:
                //purchase
                if (success) {
                    // productList must be a ProductInfo on this path; its productId is the key for
                    // the cached details and for every failure report.
                    final ProductInfo pi = (ProductInfo) productList;
                    // productDetailsById is filled only by handleProductDetails, so buying an id that
                    // no successful product query returned reports a failure instead of launching.
                    final k0.l_2 pd = (k0.l_2) inAppPlay.productDetailsById.get(pi.productId);
                    // No cached details: the listener is told the purchase failed and pending is
                    // left unchanged.
                    if (pd == null)
                        inAppPlay.listener.onPurchaseUpdated(null, pi.productId);
                    else {
                        //build the billing flow parameters
                        ArrayList<k0.d_2> paramsList = new ArrayList<>(1);
                        // The builder needs its d field, the cached details, and its e field,
                        // copied from the d field of pd.a(); when pd.a() returns null, e keeps
                        // whatever the builder starts with and the offerToken check below decides
                        // whether construction can go on.
                        final StoreHelper paramsBuilder = new StoreHelper();
                        paramsBuilder.d = pd;
                        if (pd.a() != null) {
                            Objects.requireNonNull(pd.a());
                            paramsBuilder.e = pd.a().d;
                        }
                        // A missing builder field throws NullPointerException out of onReady
                        // before pending is set, so no listener call is made for it.
                        if (paramsBuilder.d == null) {
                            throw new NullPointerException(
                                    "ProductDetails is required for constructing ProductDetailsParams.");
                        }
                        if (paramsBuilder.e == null) {
                            throw new NullPointerException(
                                    "offerToken is required for constructing ProductDetailsParams.");
                        }
                        // One product is bought per task, so the list holds a single entry and the
                        // type and package-name checks below compare that entry with itself.
                        paramsList.add(new k0.d_2(paramsBuilder));
                        final ArrayList<k0.d_2> list = new ArrayList<>(paramsList);
                        if (list.isEmpty()) {
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        }
                        final k0.d_2 productDetailsParams = list.get(0);
                        // Each entry must be non-null, and entries after the first must share the
                        // first entry's d value unless their own is "play_pass_subs"; with the
                        // single entry built above only the null test applies.
                        for (int n = 0; n < list.size(); ++n) {
                            final k0.d_2 params = list.get(n);
                            if (params == null) {
                                throw new IllegalArgumentException(
                                        "ProductDetailsParams cannot be null.");
                            }
                            if (n != 0) {
                                final k0.l_2 details = params.a;
                                if (!details.d.equals(productDetailsParams.a.d)
                                        && !details.d.equals("play_pass_subs")) {
                                    throw new IllegalArgumentException(
                                            "All products should have same ProductType.");
                                }
                            }
                        }
                        // The first product's packageName is the reference every other entry's
                        // packageName is compared with.
                        final String optString = productDetailsParams.a.b.optString("packageName");
                        for (final k0.d_2 item : list) {
                            // Package names must match the first entry's unless either side is a
                            // "play_pass_subs" product.
                            if (!productDetailsParams.a.d.equals("play_pass_subs") && !item.a.d.equals("play_pass_subs") && !optString
                                    .equals(item.a.b.optString("packageName"))) {
                                throw new IllegalArgumentException(
                                        "All products must have the same package name.");
                            }
                        }
                        // flowParams leaves a and b null, d false and g empty, and f gets the
                        // product list through zzu.m; these settings decide which support checks
                        // and bundle keys apply during the launch below.
                        final k0.g_2 flowParams = new k0.g_2(0);
                        // c is true only when the first product carries a non-empty packageName.
                        // That alone counts as an extra param below and can pick request code 15
                        // for the buy intent.
                        flowParams.c = (!list.isEmpty() && !list.get(0).a.b
                                .optString("packageName").isEmpty());
                        flowParams.a = null;
                        flowParams.b = null;
                        final boolean empty = TextUtils.isEmpty(null);
                        final boolean hasOldPurchase = !(empty && TextUtils
                                .isEmpty(null));
                        final boolean empty2 = TextUtils.isEmpty(null);
                        if (hasOldPurchase && !empty2) {
                            throw new IllegalArgumentException(
                                    "Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }
                        // updateParams leaves d and e null, so the oldSkuPurchaseToken and
                        // originalExternalTransactionId keys read from them later are not added;
                        // prorationMode depends only on what its a() and c() accessors return.
                        final k0.f_2 updateParams = new k0.f_2(null);
                        updateParams.d = null;
                        updateParams.b = 0;
                        updateParams.c = 0;
                        updateParams.e = null;
                        flowParams.e = updateParams;
                        flowParams.g = new ArrayList();
                        flowParams.d = false;
                        flowParams.f = zzu.m(list);
                        //remember the purchase in progress
                        inAppPlay.pending = pi;
                        //launch purchase flow
                        final PlayBillingClient billingClient = inAppPlay.billingClient;
                        // argument must be an Activity; its intent supplies the optional
                        // PROXY_PACKAGE extra and it starts ProxyBillingActivity.
                        Activity activity = (Activity) argument;
                        // Readiness is sampled once; the handler from c() receives every result
                        // this launch posts.
                        final boolean ready = billingClient.isReady();
                        final Handler handler = billingClient.c();
                        // Assigned on every path through the labelled block, and read after it to
                        // decide whether pending must be cleared.
                        BillingOutcome result;
                        //every path that does not leave early logs its reason and posts the result
                        notified:
                        {
                            // Each rejection pairs a result with its own reason number; both are
                            // logged with operation 2 at the end of this block.
                            int reason;
                            // An unready client fails before any request object is built.
                            if (!ready) {
                                result = BillingOutcomes.SERVICE_DISCONNECTED;
                                reason = 2;
                            } else {
                                // skuList is a fresh copy of g, while copy is the product list
                                // from f, which is what the launch is actually built from.
                                final ArrayList skuList = new ArrayList<>();
                                skuList.addAll((ArrayList) flowParams.g);
                                final zzu copy = (zzu) flowParams.f;
                                final Iterator skuIterator = skuList.iterator();
                                // skuList is always empty here, since flowParams.g was set to a
                                // new empty list above, so this receives null.
                                d.b_2.l(skuIterator.hasNext() ? skuIterator.next() : null);
                                final Iterator productIterator = copy.iterator();
                                // With the one-entry list this is the product being bought; its c
                                // and d become the productId and productType handed to the request
                                // callable.
                                final k0.d_2 productDetailsParams2 = (k0.d_2) (productIterator.hasNext()
                                        ? productIterator.next() : null);
                                final k0.l_2 firstDetails = productDetailsParams2.a;
                                final String productId = firstDetails.c;
                                final String productType = firstDetails.d;
                                // A "subs" product needs the client's i flag; without it the
                                // launch stops with reason 9.
                                if (productType.equals("subs") && !billingClient.i) {
                                    com.google.android.gms.internal.play_billing.f_2
                                            .f("BillingClient", "Current client doesn't support subscriptions.");
                                    result = BillingOutcomes.SUBSCRIPTIONS_NOT_SUPPORTED;
                                    reason = 9;
                                } else {
                                    final k0.f_2 subscriptionUpdate = (k0.f_2) flowParams.e;
                                    // Example: a product whose details carry a non-empty
                                    // packageName makes flowParams.c true, so on a client whose k
                                    // flag is false this condition holds and the launch stops with
                                    // reason 18 before any request is sent.
                                    if ((flowParams.a != null || flowParams.b != null
                                            || subscriptionUpdate.e != null
                                            || subscriptionUpdate.a() != 0
                                            || subscriptionUpdate.c() != 0
                                            || flowParams.c || flowParams.d)
                                            && !billingClient.k) {
                                        com.google.android.gms.internal.play_billing.f_2
                                                .f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                        result = BillingOutcomes.EXTRA_PARAMS_NOT_SUPPORTED;
                                        reason = 18;
                                    } else if (skuList.size() > 1
                                            && !billingClient.o) {
                                        com.google.android.gms.internal.play_billing.f_2
                                                .f("BillingClient", "Current client doesn't support multi-item purchases.");
                                        result = BillingOutcomes.MULTI_ITEM_NOT_SUPPORTED;
                                        reason = 19;
                                    } else if (copy.isEmpty() || billingClient.p) {
                                        launch:
                                        {
                                            final Callable callable;
                                            // With k set the request carries a bundle and a
                                            // request code through v_2; without k a u_2 callable
                                            // is built from only the product id, the type and the
                                            // constant 3, and none of the bundle keys apply.
                                            if (billingClient.k) {
                                                // pendingPurchases adds enablePendingPurchases and
                                                // can select request code 9; alternativeBilling adds
                                                // enableAlternativeBilling.
                                                final boolean pendingPurchases = billingClient.l;
                                                final boolean alternativeBilling = billingClient.s;
                                                final Bundle bundle = new Bundle();
                                                bundle.putString(
                                                        "playBillingLibraryVersion", billingClient.libraryVersion);
                                                // A non-zero c() wins over a(), so at most one
                                                // prorationMode value is stored.
                                                if (subscriptionUpdate.c() != 0) {
                                                    bundle.putInt("prorationMode",
                                                            subscriptionUpdate.c());
                                                } else if (subscriptionUpdate.a() != 0) {
                                                    bundle.putInt("prorationMode",
                                                            subscriptionUpdate.a());
                                                }
                                                if (!TextUtils
                                                        .isEmpty(flowParams.a)) {
                                                    bundle.putString("accountId", flowParams.a);
                                                }
                                                if (!TextUtils.isEmpty(
                                                        flowParams.b)) {
                                                    bundle.putString(
                                                            "obfuscatedProfileId",
                                                            flowParams.b);
                                                }
                                                if (flowParams.d) {
                                                    bundle.putBoolean(
                                                            "isOfferPersonalizedByDeveloper",
                                                            true);
                                                }
                                                if (!TextUtils
                                                        .isEmpty(null)) {
                                                    bundle.putStringArrayList("skusToReplace",
                                                            new ArrayList<>(Arrays
                                                                    .asList(new String[]{null})));
                                                }
                                                if (!TextUtils
                                                        .isEmpty((String) subscriptionUpdate.d)) {
                                                    bundle.putString("oldSkuPurchaseToken",
                                                            (String) subscriptionUpdate.d);
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putString("oldSkuPurchaseId", null);
                                                }
                                                if (!TextUtils
                                                        .isEmpty((String) subscriptionUpdate.e)) {
                                                    bundle.putString(
                                                            "originalExternalTransactionId",
                                                            (String) subscriptionUpdate.e);
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putString(
                                                            "paymentsPurchaseParams", null);
                                                }
                                                if (pendingPurchases) {
                                                    bundle.putBoolean(
                                                            "enablePendingPurchases", true);
                                                }
                                                if (alternativeBilling) {
                                                    bundle.putBoolean(
                                                            "enableAlternativeBilling", true);
                                                }
                                                // skuList is empty (see above), so the else branch
                                                // always builds the bundle from the product params.
                                                if (!skuList.isEmpty()) {
                                                    final ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                    new ArrayList<>();
                                                    new ArrayList<>();
                                                    new ArrayList<>();
                                                    new ArrayList<>();
                                                    final Iterator iterator = skuList.iterator();
                                                    if (iterator.hasNext()) {
                                                        d.b_2.l(iterator.next());
                                                        throw null;
                                                    }
                                                    if (!skuDetailsTokens.isEmpty()) {
                                                        bundle.putStringArrayList(
                                                                "skuDetailsTokens", skuDetailsTokens);
                                                    }
                                                    if (skuList.size() > 1) {
                                                        final ArrayList<String> additionalSkus = new ArrayList<>(
                                                                skuList.size() - 1);
                                                        final ArrayList<String> additionalSkuTypes = new ArrayList<>(
                                                                skuList.size() - 1);
                                                        if (1 < skuList.size()) {
                                                            d.b_2.l(skuList.get(1));
                                                            throw null;
                                                        }
                                                        bundle.putStringArrayList(
                                                                "additionalSkus", additionalSkus);
                                                        bundle.putStringArrayList(
                                                                "additionalSkuTypes",
                                                                additionalSkuTypes);
                                                    }
                                                } else {
                                                    // Example with two products P and Q: offerTokens
                                                    // gets P.b and Q.b, skuDetailsTokens gets each
                                                    // non-empty g, serializedDocIds gets each non-empty
                                                    // h, and the additional lists get only Q's c and d;
                                                    // with one product the capacity is 0, both
                                                    // additional lists stay empty and their keys are
                                                    // skipped.
                                                    final ArrayList<String> additionalSkus = new ArrayList<>(
                                                            copy.size() - 1);
                                                    final ArrayList<String> additionalSkuTypes = new ArrayList<>(
                                                            copy.size() - 1);
                                                    final ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                    final ArrayList<String> offerTokens = new ArrayList<>();
                                                    final ArrayList<String> serializedDocIds = new ArrayList<>();
                                                    for (int n = 0; n < copy.size(); n++) {
                                                        final k0.d_2 params = (k0.d_2) copy.get(n);
                                                        final k0.l_2 details = params.a;
                                                        if (!details.g.isEmpty()) {
                                                            skuDetailsTokens.add(details.g);
                                                        }
                                                        offerTokens.add(params.b);
                                                        final String serializedDocId = details.h;
                                                        if (!TextUtils.isEmpty(serializedDocId)) {
                                                            serializedDocIds.add(serializedDocId);
                                                        }
                                                        if (n > 0) {
                                                            additionalSkus.add(((k0.d_2) copy.get(n)).a.c);
                                                            additionalSkuTypes.add(((k0.d_2) copy.get(n)).a.d);
                                                        }
                                                    }
                                                    bundle.putStringArrayList(
                                                            "SKU_OFFER_ID_TOKEN_LIST",
                                                            offerTokens);
                                                    if (!skuDetailsTokens.isEmpty()) {
                                                        bundle.putStringArrayList(
                                                                "skuDetailsTokens", skuDetailsTokens);
                                                    }
                                                    if (!serializedDocIds.isEmpty()) {
                                                        bundle.putStringArrayList(
                                                                "SKU_SERIALIZED_DOCID_LIST",
                                                                serializedDocIds);
                                                    }
                                                    if (!additionalSkus.isEmpty()) {
                                                        bundle.putStringArrayList(
                                                                "additionalSkus", additionalSkus);
                                                        bundle.putStringArrayList(
                                                                "additionalSkuTypes",
                                                                additionalSkuTypes);
                                                    }
                                                }
                                                // The product branch above adds
                                                // SKU_OFFER_ID_TOKEN_LIST unconditionally, and it is
                                                // the branch taken because skuList is empty, so a
                                                // client whose m flag is false fails every launch
                                                // from this task with reason 21; break launch skips
                                                // the request and falls through to the shared
                                                // logging.
                                                if (bundle.containsKey(
                                                        "SKU_OFFER_ID_TOKEN_LIST")
                                                        && !billingClient.m) {
                                                    result = BillingOutcomes.OFFER_TOKEN_NOT_SUPPORTED;
                                                    reason = 21;
                                                    break launch;
                                                }
                                                // Records whether skuPackageName was added; together
                                                // with the client's n flag it can choose request
                                                // code 15.
                                                boolean hasPackageName = false;
                                                if (!TextUtils.isEmpty(
                                                        firstDetails.b.optString(
                                                                "packageName"))) {
                                                    bundle.putString("skuPackageName",
                                                            firstDetails.b.optString(
                                                                    "packageName"));
                                                    hasPackageName = true;
                                                }
                                                if (!TextUtils
                                                        .isEmpty(null)) {
                                                    bundle.putString("accountName", null);
                                                }
                                                // When the launching Activity's intent names a
                                                // PROXY_PACKAGE, that package and its versionName
                                                // are forwarded; a package the PackageManager cannot
                                                // find gets the version text "package not found"
                                                // instead of stopping the launch, and a null intent
                                                // is only logged.
                                                final Intent intent = activity
                                                        .getIntent();
                                                if (intent == null) {
                                                    com.google.android.gms.internal.play_billing.f_2
                                                            .f("BillingClient", "Activity's intent is null.");
                                                } else if (!TextUtils.isEmpty(
                                                        intent.getStringExtra(
                                                                "PROXY_PACKAGE"))) {
                                                    final String stringExtra = intent
                                                            .getStringExtra("PROXY_PACKAGE");
                                                    bundle.putString("proxyPackage",
                                                            stringExtra);
                                                    try {
                                                        bundle.putString(
                                                                "proxyPackageVersion",
                                                                billingClient.context
                                                                        .getPackageManager()
                                                                        .getPackageInfo(
                                                                                stringExtra,
                                                                                0).versionName);
                                                    } catch (PackageManager.NameNotFoundException ex) {
                                                        bundle.putString(
                                                                "proxyPackageVersion",
                                                                "package not found");
                                                    }
                                                }
                                                // Checked in order, first match wins: p with
                                                // products gives 17, then n with a package name
                                                // gives 15, then pending purchases 9, otherwise 6.
                                                // This code is reached only with p set and one
                                                // product, so 17 is the code chosen for purchases
                                                // from this task.
                                                int requestCode;
                                                if (billingClient.p && !copy.isEmpty()) {
                                                    requestCode = 17;
                                                } else if (billingClient.n && hasPackageName) {
                                                    requestCode = 15;
                                                } else if (pendingPurchases) {
                                                    requestCode = 9;
                                                } else {
                                                    requestCode = 6;
                                                }
                                                callable = new v_2(billingClient,
                                                        requestCode, productId, productType, flowParams, bundle);
                                            } else {
                                                callable = new u_2(billingClient, productId, productType, 3);
                                            }
                                            // The callable is submitted through the client's f
                                            // with the handler, and get then blocks this thread
                                            // for at most 5000 ms waiting for the response bundle.
                                            final Future future = billingClient.f(callable,
                                                    5000L, null, handler);
                                            try {
                                                final Bundle response = (Bundle) future
                                                        .get(5000L,
                                                                TimeUnit.MILLISECONDS);
                                                // The response code and debug message come from the
                                                // returned bundle; only code 0 goes on to use its
                                                // BUY_INTENT.
                                                final int responseCode = com.google.android.gms.internal.play_billing.f_2
                                                        .a(response, "BillingClient");
                                                final String debugMessage = com.google.android.gms.internal.play_billing.f_2
                                                        .c(response, "BillingClient");
                                                // A non-zero code logs reason 3 and posts its own
                                                // result, then skips the shared logging below so
                                                // nothing is reported twice.
                                                if (responseCode != 0) {
                                                    com.google.android.gms.internal.play_billing.f_2
                                                            .f("BillingClient",
                                                                    "Unable to buy item, Error response code: " + responseCode);
                                                    result = new BillingOutcome(responseCode, debugMessage);
                                                    billingClient.logger.logFailure(h2.a_2
                                                            .k(3, 2, result));
                                                    // Thread.interrupted() also clears the thread's
                                                    // interrupt flag; when the flag was set the result
                                                    // is still logged but not posted to the handler.
                                                    if (!Thread.interrupted()) {
                                                        handler.post(
                                                                new d.c_2(billingClient, result,
                                                                        11));
                                                    }
                                                    break notified;
                                                }
                                                // The PendingIntent from the response is wrapped in
                                                // an intent for ProxyBillingActivity and started
                                                // from the caller's Activity; this method does not
                                                // wait for the purchase outcome.
                                                final Intent buyIntent = new Intent(
                                                        activity,
                                                        ProxyBillingActivity.class);
                                                buyIntent.putExtra(
                                                        "BUY_INTENT",
                                                        (PendingIntent) response
                                                                .getParcelable(
                                                                        "BUY_INTENT"));
                                                activity.startActivity(buyIntent);
                                                // On a successful launch nothing is logged or posted
                                                // here; the check after this block depends on
                                                // the code stored in this result.
                                                result = BillingOutcomes.OK;
                                                break notified;
                                            } catch (TimeoutException ex2) {
                                                com.google.android.gms.internal.play_billing.f_2
                                                        .g("BillingClient",
                                                                "Time out while launching billing flow. Try to reconnect",
                                                                ex2);
                                                result = BillingOutcomes.SERVICE_TIMEOUT;
                                                reason = 4;
                                            } catch (CancellationException ex3) {
                                                com.google.android.gms.internal.play_billing.f_2
                                                        .g("BillingClient",
                                                                "Time out while launching billing flow. Try to reconnect",
                                                                ex3);
                                                result = BillingOutcomes.SERVICE_TIMEOUT;
                                                reason = 4;
                                            } catch (Exception ex4) {
                                                com.google.android.gms.internal.play_billing.f_2
                                                        .g("BillingClient",
                                                                "Exception while launching billing flow. Try to reconnect",
                                                                ex4);
                                                result = BillingOutcomes.SERVICE_DISCONNECTED;
                                                reason = 5;
                                            }
                                        }
                                    } else {
                                        com.google.android.gms.internal.play_billing.f_2
                                                .f("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                        result = BillingOutcomes.PRODUCT_DETAILS_NOT_SUPPORTED;
                                        reason = 20;
                                    }
                                }
                            }
                            // Reached by every failure that did not already log and post:
                            // operation 2 is logged with the reason chosen in its branch, then the
                            // result is posted with the constant 11.
                            billingClient.logger.logFailure(h2.a_2.k(reason, 2, result));
                            if (!Thread.interrupted()) {
                                handler.post(new d.c_2(billingClient, result, 11));
                            }
                        }
                        //launched, clean pending on error
                        if (result.responseCode != 0 && inAppPlay.pending != null) {
                            inAppPlay.pending = null;
                            inAppPlay.listener.onPurchaseUpdated(null, pi.productId);
                        }
                    }
                } else {
                    // Clears any purchase left pending before reporting failure for this product
                    // id.
                    inAppPlay.pending = null;
                    inAppPlay.listener.onPurchaseUpdated(null, ((ProductInfo) productList).productId);
                }
                break;
            case 0:
                //query products
                if (success) {
                    //fetch details from google
                    final ArrayList<ProductRequest> products = (ArrayList<ProductRequest>) productList;
                    // Each ProductRequest becomes one request object; its productId goes to c, and
                    // its type goes to d as "subs" for 3 and "inapp" for every other value,
                    // including 0.
                    final ArrayList<o_2> productsPlay = new ArrayList<>(products.size());
                    for (ProductRequest p : products) {
                        final ee productBuilder = new ee();
                        productBuilder.c = p.productId;
                        final String productType = p.type == 3 ? "subs" : "inapp";
                        productBuilder.d = productType;
                        if ("first_party".equals(productType)) {
                            throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
                        }
                        // A null productId throws IllegalArgumentException out of onReady, so
                        // neither the client nor the listener is called for this query.
                        if (productBuilder.c == null) {
                            throw new IllegalArgumentException("Product id must be provided.");
                        }
                        if (productBuilder.d == null) {
                            throw new IllegalArgumentException("Product type must be provided.");
                        }
                        productsPlay.add(new o_2(productBuilder));
                    }
                    final i0.f_2 paramsBuilder = new i0.f_2();
                    // An empty request throws here instead of calling onPurchasesQueried.
                    if (productsPlay.isEmpty()) {
                        throw new IllegalArgumentException("Product list cannot be empty.");
                    }
                    // Example: requests with types 3 and 1 produce the set {"subs", "inapp"}, so
                    // the query throws; entries whose b is "play_pass_subs" are left out of this
                    // count.
                    final HashSet<String> productTypes = new HashSet<>();
                    for (o_2 product : productsPlay) {
                        if (!"play_pass_subs".equals(product.b)) {
                            productTypes.add(product.b);
                        }
                    }
                    if (productTypes.size() > 1) {
                        throw new IllegalArgumentException("All products should be of the same product type.");
                    }
                    // The validated list is copied with zzu.m into the parameters object passed to
                    // the query.
                    paramsBuilder.c = zzu.m(productsPlay);
                    final p_2 params = new p_2(paramsBuilder);
                    final PlayBillingClient billingClient = inAppPlay.billingClient;
                    // The follow-up task keeps the original ProductRequest list so
                    // handleProductDetails can map returned ids back to request types, and carries
                    // argument through to onPurchasesQueried.
                    final BillingTask task = new BillingTask(inAppPlay, products, argument, 1);
                    BillingOutcome result;
                    ArrayList<k0.l_2> details;
                    // Not ready: reason 2 is logged with operation 7 and an empty list is
                    // processed with result BillingOutcomes.SERVICE_DISCONNECTED.
                    if (!billingClient.isReady()) {
                        result = BillingOutcomes.SERVICE_DISCONNECTED;
                        billingClient.logger.logFailure(h2.a_2.k(2, 7, result));
                        details = new ArrayList<>();
                    } else {
                        // With p set, task is handed to the u_2 callable and to a d.c_2 built with
                        // code 7, f gets the value 30000, and this method returns without calling
                        // the listener itself. A null return from f counts as failure: the
                        // client's d() outcome is logged with reason 25 and operation 7 and passed
                        // to task with an empty list.
                        if (billingClient.p) {
                            if (billingClient.f(new u_2(billingClient, params, task, 0), 30000L,
                                    new d.c_2(billingClient, task, 7), billingClient.c()) == null) {
                                final BillingOutcome error = billingClient.d();
                                billingClient.logger.logFailure(h2.a_2.k(25, 7, error));
                                task.handleProductDetails(error, new ArrayList<>());
                            }
                            return;
                        }
                        // Without p, product-details queries are refused with reason 20 and an
                        // empty list.
                        com.google.android.gms.internal.play_billing.f_2.f("BillingClient",
                                "Querying product details is not supported.");
                        result = BillingOutcomes.PRODUCT_DETAILS_NOT_SUPPORTED;
                        billingClient.logger.logFailure(h2.a_2.k(20, 7, result));
                        details = new ArrayList<>();
                    }
                    // Only the two local failure paths reach this call; handleProductDetails
                    // reports a null list unless the result's response code is 0.
                    task.handleProductDetails(result, details);
                } else {
                    //result as null since billing not ready
                    inAppPlay.listener.onPurchasesQueried(argument, null);
                }
                break;
        }
    }

    /**
     * Converts product-details results into ProductInfo objects for onPurchasesQueried, or reports
     * null when responseCode is not 0. Each returned detail is matched to a ProductRequest by
     * comparing its c field with productId; a match with a non-zero type caches the detail in
     * productDetailsById under that id, replacing any earlier entry, and adds a ProductInfo.
     * Example: requests [("gold", 3)] with details for "gold" and "silver" yield one ProductInfo
     * of type 3 for "gold", and "silver" is dropped.
     */
    public final void handleProductDetails(final BillingOutcome billingResult, final ArrayList<k0.l_2> list) {
        //process details result
        final int responseCode = billingResult.responseCode;
        final Object argument = this.argument;
        final InAppPlay inAppPlay = this.inAppPlay;
        if (responseCode == 0) {
            final ArrayList<ProductRequest> arrayList = (ArrayList<ProductRequest>) productList;
            final ArrayList<ProductInfo> products = new ArrayList<>(arrayList.size());
            for (k0.l_2 product : list) {
                // 0 marks "no matching request", so a request whose own type is 0 is also treated
                // as unmatched and its detail is neither cached nor reported.
                int type = 0;
                for (ProductRequest p : arrayList)
                    if (p.productId.equals(product.c)) {
                        type = p.type;
                        break;
                    }
                if (type != 0) {
                    inAppPlay.productDetailsById.put(product.c, product);
                    final k0.j_2 offer = product.a();
                    // Example: a b value of 4990000 gives a price of 4.99, since b is divided by
                    // one million.
                    final double price = offer.b/1000000d;
                    products.add(new ProductInfo(type,
                            product.c,
                            offer.a,
                            product.e,
                            product.f,
                            offer.c,
                            price));
                }
            }
            // The list can be empty when no detail matched a request; null only signals a non-zero
            // response code.
            inAppPlay.listener.onPurchasesQueried(argument, products);
        } else {
            inAppPlay.listener.onPurchasesQueried(argument, null);
        }
    }
}
