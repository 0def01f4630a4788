/*
 * Runs one of many unrelated background jobs from a single Runnable: WorkManager steps, ad-SDK
 * signal and module handling, Mobile Ads preferences and signals, consent-form actions, image
 * decoding, and measurement event, property and identity calls. A constructor fixes an integer
 * task id and three untyped slots, and run() switches on that id to pick a branch or a private
 * helper. Each branch casts the slots to the types it expects. A caller must therefore put the
 * right objects in the right slots for the id it chooses, or the cast fails at run time. Ids not
 * matched by any case fall through to the upload-job completion branch.
 */
package app.task;

import adcallback.SignalCallback;
import adhost.AdColonyHost;
import admodel.AdRequestData;
import adrequest.RequestBuilder;
import adruntime.AdServices;
import adsutil.AdLog;
import adsutil.AdPreferences;
import adsutil.WebViewUtils;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.CookieManager;

import androidx.lifecycle.x_2;
import androidx.work.impl.WorkDatabase;

import billinglog.LogEvents;

import bridge.ActionCallable;
import bridge.AdEventBridge;
import bridge.BillingBridge;
import bridge.BillingResults;

import com.adcolony.sdk.a3_2;
import com.adcolony.sdk.b1_2;
import com.adcolony.sdk.b2_2;
import com.adcolony.sdk.d1_2;
import com.adcolony.sdk.d3_2;
import com.adcolony.sdk.e3_2;
import com.adcolony.sdk.f1_2;
import com.adcolony.sdk.j2_2;
import com.adcolony.sdk.k1_2;
import com.adcolony.sdk.l1_2;
import com.adcolony.sdk.m3_2;
import com.adcolony.sdk.n1_2;
import com.adcolony.sdk.o_2;
import com.adcolony.sdk.q0_2;
import com.adcolony.sdk.r3_2;
import com.adcolony.sdk.u0_2;
import com.adcolony.sdk.u1_2;
import com.adcolony.sdk.v1_2;
import com.adcolony.sdk.y2_2;
import com.adcolony.sdk.z3_2;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.o0_2;
import com.google.android.gms.common.api.internal.p0_2;
import com.google.android.gms.internal.ads.er;
import com.google.android.gms.internal.ads.iu;
import com.google.android.gms.internal.ads.kj;
import com.google.android.gms.internal.ads.q9;
import com.google.android.gms.internal.consent_sdk.b0_2;
import com.google.android.gms.internal.consent_sdk.i0_2;
import com.google.android.gms.internal.consent_sdk.j0_2;
import com.google.android.gms.internal.consent_sdk.p_2;
import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.e2_2;
import com.google.android.gms.internal.measurement.h2_2;
import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.gms.internal.measurement.y_2;
import com.google.android.gms.internal.measurement.zzd;
import com.google.android.gms.measurement.internal.b3_2;
import com.google.android.gms.measurement.internal.b6;
import com.google.android.gms.measurement.internal.d4_2;
import com.google.android.gms.measurement.internal.d6;
import com.google.android.gms.measurement.internal.f5;
import com.google.android.gms.measurement.internal.g3_2;
import com.google.android.gms.measurement.internal.h3_2;
import com.google.android.gms.measurement.internal.k3_2;
import com.google.android.gms.measurement.internal.k5;
import com.google.android.gms.measurement.internal.l5;
import com.google.android.gms.measurement.internal.n_2;
import com.google.android.gms.measurement.internal.o3_2;
import com.google.android.gms.measurement.internal.p3_2;
import com.google.android.gms.measurement.internal.q3_2;
import com.google.android.gms.measurement.internal.t3_2;
import com.google.android.gms.measurement.internal.t4_2;
import com.google.android.gms.measurement.internal.u3_2;
import com.google.android.gms.measurement.internal.v5;
import com.google.android.gms.measurement.internal.x5;
import com.google.android.gms.measurement.internal.y3_2;
import com.google.android.gms.measurement.internal.y5;
import com.google.android.gms.measurement.internal.zzha;
import com.google.android.ump.ConsentInformation;

import consentforms.FormComponent;
import consentui.ConsentCallback;

import eventnames.EventNames;

import futures.ObservableFuture;

import imaging.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.w;

import netcompat.SecurityPolicyCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import referrer.ReferrerRequest;

import scheduling.ConstraintScheduler;

import util.Helpers;

import work.Logger;
import work.WorkResult;

import workmodel.WorkSpec;

public final class TaskRunnable implements Runnable {

  /**
   * Builds a task-7 runnable: the message goes to primary, the ad to secondary and the listener to
   * tertiary, which is the layout the case-7 branch reads.
   */
  public TaskRunnable(k1_2 message,o_2 ad,v5 listener) {  taskId = 7;
    primary = message;
    secondary = ad;
    tertiary = listener; }

  /**
   * Case-23 helper. It may rename a campaign event, passes the event through the app's cached EES
   * evaluator when a config exists, and then hands the result, plus any events the evaluator
   * created, to service.Y. Every path ends in Y at least once, so no event is dropped here.
   */
  private void applyEesEvent() {
    d4_2 service = (d4_2) this.tertiary;
    n_2 event = (n_2) primary;
    // Only "_cmp" events with a non-empty bundle whose "_cis" source is one of the two referrer
    // values get renamed. Other events keep their name.
    if ("_cmp".equals(event.c)) {
      com.google.android.gms.measurement.internal.m_2 params = event.d;
      if (params != null && params.c.size() != 0) {
        String source = params.c.getString("_cis");
        if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
          h3_2 log = service.c.i();
          log.n.b(event.toString(), "Event has been filtered ");
          // The renamed copy keeps the original's params d and the e and f values; only the name
          // changes, to "_cmpx".
          event = new n_2("_cmpx", event.d, event.e, event.f);
        }
      }
    }
    d6 appInfo = (d6) this.secondary;
    u3_2 configs = service.c.c;
    x5.F(configs);
    // With no config for this app id, all the evaluator work is skipped and the event goes
    // straight to Y at the end.
    if (configs.p(appInfo.c)) {
      service.c.i().p.b(appInfo.c, "EES config found for");
      u3_2 configStore = service.c.c;
      x5.F(configStore);
      String appId = appInfo.c;
      e0_2 evaluator = null;
      // An empty or null app id leaves evaluator null, which leads to the "EES not loaded" log.
      if (!TextUtils.isEmpty(appId)) {
        t3_2 cache = configStore.l;
        if (appId == null) {
          throw new NullPointerException("key == null");
        }
        // LRU lookup: reuse a cached evaluator, or create one and store it
        Object cached = null;
        lookup: {
          Object created;
          found: {
            synchronized (cache) {
              created = cache.a.get(appId);
              if (created != null) {
                cache.d++;
                break found;
              }
              cache.e++;
            }
            created = cache.c(appId);
            // When cache.c yields null, cached is still null. The method then exits the lookup
            // with no evaluator.
            if (created == null) {
              break lookup;
            }
            synchronized (cache) {
              // Another thread may have stored an entry while this one was building. In that case
              // put returns the older entry, which is written back and used, and the newly built
              // value is discarded.
              cached = cache.a.put(appId, created);
              if (cached != null) {
                cache.a.put(appId, cached);
              } else {
                // Only a brand-new entry increments b and then runs cache.b with the cache's c
                // field.
                cache.b++;
              }
            }
            if (cached != null) {
              break lookup;
            }
            cache.b(cache.c);
          }
          // Reached by a cache hit, or by a fresh insert that won the race. Either way, the
          // evaluator is the value this thread found or created.
          cached = created;
        }
        evaluator = (e0_2) cached;
      }
      if (evaluator == null) {
        service.c.i().p.b(appInfo.c, "EES not loaded for");
      } else {
        boolean applied = false;
        try {
          x5.F(service.c.i);
          HashMap map = k3_2.D(event.d.K(), true);
          // Maps the event name through the two EventNames tables. When there is no mapping, Q
          // returns null and the original name is passed to the evaluator.
          String mappedName = o3_2.Q(event.c, EventNames.SOURCE_NAMES, EventNames.TARGET_NAMES);
          String name = mappedName == null ? event.c : mappedName;
          applied = evaluator.b(new com.google.android.gms.internal.measurement.b_2(name, event.f, map));
        } catch (zzd error) {
          service.c.i().h.c(appInfo.d, "EES error. appId, eventName", event.c);
        }
        if (applied) {
          x_2 eventHolder = evaluator.c;
          // When the holder's e and d events differ, the evaluator changed the event, and e is
          // converted back into the event that gets logged.
          if (!((com.google.android.gms.internal.measurement.b_2) eventHolder.e)
              .equals((com.google.android.gms.internal.measurement.b_2) eventHolder.d)) {
            service.c.i().p.b(event.c, "EES edited event");
            x5.F(service.c.i);
            event = k3_2.x((com.google.android.gms.internal.measurement.b_2) evaluator.c.e);
          }
          // The possibly edited event is logged once, then each event held in the evaluator's f_3
          // list is logged in list order. The return stops a second Y call at the end of the
          // method.
          service.Y(event, appInfo);
          if (!((List) evaluator.c.f_3).isEmpty()) {
            for (com.google.android.gms.internal.measurement.b_2 createdEvent : (List<com.google.android.gms.internal.measurement.b_2>) evaluator.c.f_3) {
              service.c.i().p.b(createdEvent.a, "EES logging created event");
              x5.F(service.c.i);
              service.Y(k3_2.x(createdEvent), appInfo);
            }
          }
          return;
        }
        service.c.i().p.b(event.c, "EES was not applied to event");
      }
    }
    // Reached when there is no config, no evaluator, or the evaluator did not apply. The event
    // logged here may still be the renamed "_cmpx" copy.
    service.Y(event, appInfo);
  }

  /**
   * Case-5 helper. It assembles the signals JSON from session, device and timed sources, counts
   * the call, removes empty values, encodes the result, and posts it through z3_2.o wrapped in a
   * j2_2 that also holds this runnable.
   */
  private void buildSignals() {
    b2_2 controller = (b2_2) primary;
    m3_2 signalContainer = (m3_2) secondary;
    long timeout = controller.Q;
    ExecutorService signalExecutor = com.adcolony.sdk.d_2.a;
    e3_2 deviceInfo = controller.l();
    f1_2[] baseSignals = new f1_2[2];
    f1_2 sessionSignals = controller.p().b;
    ThreadPoolExecutor sharedExecutor = z3_2.a;
    // Session signals, with e called on "ads_to_restore", form the first base entry and device
    // signals form the second. The device call passes the key list shown.
    sessionSignals.e(new String[] {"ads_to_restore"});
    baseSignals[0] = sessionSignals;
    f1_2 deviceSignals = deviceInfo.d();
    deviceSignals.e(new String[] {
        "data_path",
        "media_path",
        "temp_storage_path",
        "device_api",
        "display_dpi",
        "mac_address",
        "memory_class",
        "memory_used_mb",
        "model",
        "arch",
        "timezone_ietf",
        "timezone_gmt_m",
        "timezone_dst_m",
        "density",
        "dark_mode",
        "launch_metadata",
    });
    baseSignals[1] = deviceSignals;
    List f1_2List = Arrays.asList(baseSignals);

    ArrayList arrayList = new ArrayList<>(f1_2List);
    // A positive timeout Q lets slow sources run through the d3_2 queue. A zero or negative
    // timeout takes every source synchronously.
    if (timeout > 0L) {
      d3_2 signalsCollectorQueue = new d3_2(0);
      // For each of the two device-info parts, a value whose a.d or b.d flag is set is taken
      // directly. Otherwise an a3_2 job with the timeout and part index 0 or 1 is queued.
      if (deviceInfo.a.d) {
        arrayList.add(deviceInfo.b());
      } else {
        signalsCollectorQueue.g(new a3_2(deviceInfo, timeout, 0));
      }
      if (deviceInfo.b.d) {
        arrayList.add(deviceInfo.c());
      } else {
        signalsCollectorQueue.g(new a3_2(deviceInfo, timeout, 1));
      }
      // When S is set, an a_2 job is queued with the timeout. Otherwise the d_2.g(-1L) value is
      // added at once, the same value the no-timeout path uses.
      if (controller.S) {
        signalsCollectorQueue.g(new com.adcolony.sdk.a_2(timeout));
      } else {
        arrayList.add(com.adcolony.sdk.d_2.g(-1L));
      }
      // Queued results are appended through i() only when something was queued. When every part
      // was ready, the queue is never drained.
      if (!((List) signalsCollectorQueue.d).isEmpty()) {
        arrayList.addAll(signalsCollectorQueue.i());
      }
    } else {
      arrayList.add(deviceInfo.b());
      arrayList.add(deviceInfo.c());
      arrayList.add(com.adcolony.sdk.d_2.g(-1L));
    }
    // The controller's P signals are appended last, after every collected source, before b0_2.e
    // combines the array.
    arrayList.add(controller.P);
    f1_2 signals = b0_2.e((f1_2[]) arrayList.toArray(new f1_2[0]));
    // Pre-increment: the first call records signals_count 1 and the counter stays at 1, the second
    // records 2.
    b0_2.m(++signalContainer.b, signals, "signals_count");
    Context context = AdColonyHost.context;
    // Without a host context, device_audio is always false.
    b0_2.n(signals, "device_audio", context == null ? false : z3_2.n(z3_2.c(context)));
    // Drop null and empty values before encoding
    synchronized (signals.a) {
      Iterator<String> it = signals.a.keys();
      while (it.hasNext()) {
        Object value = signals.v(it.next());
        if (value == null || (value instanceof JSONArray && ((JSONArray) value).length() == 0)
            || (value instanceof JSONObject && ((JSONObject) value).length() == 0) || value.equals("")) {
          it.remove();
        }
      }
    }
    byte[] bytes = signals.toString().getBytes(l1_2.a);
    // X selects d_2.b; otherwise Android Base64 with flags 0 (DEFAULT), which wraps output lines
    // and pads.
    String encoded = controller.X ? com.adcolony.sdk.d_2.b(bytes) : Base64.encodeToString(bytes, 0);
    z3_2.o(new j2_2(1, this, encoded));
  }

  /**
   * Case-13 helper. It loads the "admob" shared preferences into the AdPreferences object and then
   * calls onPreferencesLoaded, all under the object's lock.
   */
  private final void loadPreferences() {

    AdPreferences preferences = (AdPreferences) primary;
    Context context = (Context) tertiary;

    // Mode 0 is Context.MODE_PRIVATE.
    SharedPreferences sharedPreferences = context.getSharedPreferences("admob", 0);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    // Every field is assigned inside the lock, so a reader holding the same lock sees either the
    // old set or the complete new one.
    synchronized (preferences.lock) {
      preferences.prefs = sharedPreferences;
      preferences.editor = editor;
      // NetworkSecurityPolicy exists only from API 23, hence the version check before inspect.
      if (Build.VERSION.SDK_INT >= 23) {
        SecurityPolicyCompat.inspect(NetworkSecurityPolicy.getInstance());
      }
      // Each read passes the field's current value as the default, so a key missing from storage
      // leaves that field as it was. For example, with no "use_https" entry, useHttps keeps its
      // value.
      preferences.useHttps = preferences.prefs.getBoolean("use_https", preferences.useHttps);
      preferences.contentUrlOptedOut = preferences.prefs.getBoolean("content_url_opted_out", preferences.contentUrlOptedOut);
      preferences.contentUrlHashes = preferences.prefs.getString("content_url_hashes", preferences.contentUrlHashes);
      preferences.gadIdless = preferences.prefs.getBoolean("gad_idless", preferences.gadIdless);
      preferences.contentVerticalOptedOut = preferences.prefs.getBoolean("content_vertical_opted_out", preferences.contentVerticalOptedOut);
      preferences.contentVerticalHashes = preferences.prefs.getString("content_vertical_hashes", preferences.contentVerticalHashes);
      preferences.versionCode = preferences.prefs.getInt("version_code", preferences.versionCode);
      // The app settings object is rebuilt from the stored JSON and timestamp. Each falls back to
      // the current settings' e or f, so missing keys reproduce the old settings.
      String appSettingsJson = preferences.prefs.getString("app_settings_json", preferences.appSettings.e);
      long appSettingsLastUpdate = preferences.prefs.getLong("app_settings_last_update_ms", preferences.appSettings.f);
      preferences.appSettings = new er(appSettingsJson, appSettingsLastUpdate);
      preferences.appLastBackgroundTimeMs = preferences.prefs.getLong("app_last_background_time_ms", preferences.appLastBackgroundTimeMs);
      preferences.requestInSessionCount = preferences.prefs.getInt("request_in_session_count", preferences.requestInSessionCount);
      preferences.firstAdRequestTimeMs = preferences.prefs.getLong("first_ad_req_time_ms", preferences.firstAdRequestTimeMs);
      preferences.neverPoolSlots = preferences.prefs.getStringSet("never_pool_slots", preferences.neverPoolSlots);
      preferences.displayCutout = preferences.prefs.getString("display_cutout", preferences.displayCutout);
      preferences.appMeasurementNpa = preferences.prefs.getInt("app_measurement_npa", preferences.appMeasurementNpa);
      preferences.sdAppMeasureNpa = preferences.prefs.getInt("sd_app_measure_npa", preferences.sdAppMeasureNpa);
      preferences.sdAppMeasureNpaTimestamp = preferences.prefs.getLong("sd_app_measure_npa_ts", preferences.sdAppMeasureNpaTimestamp);
      preferences.inspectorInfo = preferences.prefs.getString("inspector_info", preferences.inspectorInfo);
      preferences.linkedDevice = preferences.prefs.getBoolean("linked_device", preferences.linkedDevice);
      preferences.linkedAdUnit = preferences.prefs.getString("linked_ad_unit", preferences.linkedAdUnit);
      preferences.gdprApplies = preferences.prefs.getString("IABTCF_gdprApplies", preferences.gdprApplies);
      preferences.purposeConsents = preferences.prefs.getString("IABTCF_PurposeConsents", preferences.purposeConsents);
      preferences.tcString = preferences.prefs.getString("IABTCF_TCString", preferences.tcString);
      preferences.hasConsentForCookies = preferences.prefs.getInt("gad_has_consent_for_cookies", preferences.hasConsentForCookies);
        try {
          // A missing key parses "{}" into an empty object. Malformed stored JSON is logged and
          // leaves the previous nativeAdvancedSettings in place.
          preferences.nativeAdvancedSettings = new JSONObject(preferences.prefs.getString("native_advanced_settings", "{}"));
        } catch (JSONException e) {
          AdLog.error("Could not convert native advanced settings to json object", e);
        }
      // Called only after every field has been read, and still inside the lock.
      preferences.onPreferencesLoaded();
    }
  }

  /**
   * Case-27 helper. It fetches the app instance id from the remote service when analytics storage
   * consent allows it, caches it, and always reports the outcome to the listener.
   */
  private void fetchAppInstanceId() {
    Object appInfo = this.primary;
    Object listener = this.secondary;
    f5 service = (f5) this.tertiary;
    String appInstanceId = null;
    try {
      p3_2 settings = service.c.j;
      com.google.android.gms.measurement.internal.z3_2.f(settings);
      // Without consent, the cached id is cleared in both identity.i and the stored settings, and
      // no remote call is made.
      if (!settings.k().f(zzha.ANALYTICS_STORAGE)) {
        h3_2 log = service.c.k;
        com.google.android.gms.measurement.internal.z3_2.h(log);
        log.m.a("Analytics storage consent denied; will not get app instance id");
        t4_2 identity = service.c.r;
        com.google.android.gms.measurement.internal.z3_2.g(identity);
        identity.i.set(null);
        p3_2 storedSettings = service.c.j;
        com.google.android.gms.measurement.internal.z3_2.f(storedSettings);
        storedSettings.h.g(null);
      } else {
        b3_2 remoteService = service.f;
        if (remoteService == null) {
          h3_2 log = service.c.k;
          com.google.android.gms.measurement.internal.z3_2.h(log);
          log.h.a("Failed to get app instance id");
        } else {
          v5.r((d6) appInfo);
          appInstanceId = remoteService.R1((d6) appInfo);
          // A null id from R1 leaves both caches as they were, but service.p() still runs.
          if (appInstanceId != null) {
            t4_2 identity = service.c.r;
            com.google.android.gms.measurement.internal.z3_2.g(identity);
            identity.i.set(appInstanceId);
            p3_2 storedSettings = service.c.j;
            com.google.android.gms.measurement.internal.z3_2.f(storedSettings);
            storedSettings.h.g(appInstanceId);
          }
          service.p();
        }
      }
    } catch (RemoteException e) {
      h3_2 log = service.c.k;
      com.google.android.gms.measurement.internal.z3_2.h(log);
      log.h.b(e, "Failed to get app instance id");
    } finally {
      b6 utils = service.c.n;
      com.google.android.gms.measurement.internal.z3_2.f(utils);
      utils.D(appInstanceId, (com.google.android.gms.internal.measurement.j0_2) listener);
    }
  }

 /**
  * Case-26 helper. It does the same consent-gated fetch as fetchAppInstanceId but stores the
  * answer in the shared AtomicReference and wakes a thread waiting on that reference's monitor.
  */
 private void fetchAppInstanceIdSync() {
    AtomicReference result = (AtomicReference) this.primary;
    // Everything runs while holding the reference's monitor, which notify requires. The notify in
    // finally runs even after a RemoteException.
    synchronized (result) {
      try {
        f5 service = (f5) this.tertiary;
        p3_2 settings = service.c.j;
        com.google.android.gms.measurement.internal.z3_2.f(settings);
        if (settings.k().f(zzha.ANALYTICS_STORAGE)) {
          b3_2 remoteService = service.f;
          // With no service, or when R1 throws, the reference is not written and keeps whatever
          // value it held before.
          if (remoteService == null) {
            h3_2 log = service.c.k;
            com.google.android.gms.measurement.internal.z3_2.h(log);
            log.h.a("Failed to get app instance id");
          } else {
            v5.r((d6) this.secondary);
            result.set(remoteService.R1((d6) this.secondary));
            String appInstanceId = (String) result.get();
            if (appInstanceId != null) {
              t4_2 identity = service.c.r;
              com.google.android.gms.measurement.internal.z3_2.g(identity);
              identity.i.set(appInstanceId);
              p3_2 storedSettings = service.c.j;
              com.google.android.gms.measurement.internal.z3_2.f(storedSettings);
              storedSettings.h.g(appInstanceId);
            }
            service.p();
          }
        } else {
          h3_2 log = service.c.k;
          com.google.android.gms.measurement.internal.z3_2.h(log);
          log.m.a("Analytics storage consent denied; will not get app instance id");
          t4_2 identity = service.c.r;
          com.google.android.gms.measurement.internal.z3_2.g(identity);
          identity.i.set(null);
          p3_2 storedSettings = service.c.j;
          com.google.android.gms.measurement.internal.z3_2.f(storedSettings);
          storedSettings.h.g(null);
          // On denied consent, the waiter sees null and both cached copies are cleared.
          result.set(null);
        }
      } catch (RemoteException e) {
        h3_2 log = ((f5) this.tertiary).c.k;
        com.google.android.gms.measurement.internal.z3_2.h(log);
        log.h.b(e, "Failed to get app instance id");
      } finally {
        result.notify();
      }
    }
  }

  /**
   * Case-8 helper. It delivers one payload to every listener registered for the message type.
   */
  private void notifyListeners() {
    n1_2 registry = (n1_2) tertiary;
    String messageType = (String) secondary;
    f1_2 payload = (f1_2) primary;
    ArrayList arrayList;
    // The list is copied under the registry lock and the listeners are called outside it. A
    // listener that registers or unregisters during delivery changes the registry, not this
    // iteration.
    synchronized (registry.c) {
      ArrayList listeners = (ArrayList) registry.c.get(messageType);
      // A type with no list is ignored with no report.
      if (listeners == null) {
        return;
      }
      arrayList = new ArrayList<>(listeners);
    }
    // A single k1_2 wraps the payload and is handed to every listener.
    k1_2 message = new k1_2(payload);

    for (u1_2 listener : (ArrayList<u1_2>) arrayList) {
      try {
        listener.a(message);
      } catch (RuntimeException e) {
        q0_2 builder = new q0_2(2);
        ((StringBuilder) builder.d_4).append(e.toString());
        String text = ((StringBuilder) builder.d_4).toString();
        AdColonyHost.controller().n().d(true, text, 0, 0);
        e.printStackTrace();
        break;
      }
    }
  }

  /**
   * Case-10 helper. It passes the table name, the content values and store.b to w.a while holding
   * the store's monitor.
   */
  private final void insertContentValues() {
    r3_2 store = (r3_2) tertiary;
    String table = (String)  secondary;
    ContentValues values = (ContentValues) primary;

    // Holding the store's monitor makes inserts from concurrent tasks on the same store run one at
    // a time.
    synchronized (store) {
      w.a(table, values, store.b);
    }
  }

  /**
   * Builds the case-13 preference-loading task for the given preferences and context.
   */
  public TaskRunnable(AdPreferences preferences,final Context context) {  taskId = 13;
    this.primary = preferences;
    this.tertiary = context;
    this.secondary = "admob";
  }

  /**
   * Builds the case-1 task: wrapper in secondary, the future to wait on in tertiary, and the
   * future to complete in primary.
   */
  public TaskRunnable(WorkerWrapper wrapper,androidx.work.impl.utils.futures.i_2 runExpectedFuture,androidx.work.impl.utils.futures.i_2 futureResult) {  taskId = 1;
    this.secondary = wrapper;
    this.tertiary = runExpectedFuture;
    this.primary = futureResult;
  }

  /**
   * General constructor: the arguments fill primary, secondary and tertiary in their declared
   * order.
   */
  public TaskRunnable(Object primary, Object secondary, Object tertiary, int taskId) {
    this.primary = primary;
    this.secondary = secondary;
    this.tertiary = tertiary;
    this.taskId = taskId;
  }

  /**
   * Argument order differs from the four-argument constructor: the first argument goes to
   * tertiary, the second to primary and the third to secondary. The flag is not stored.
   */
  public TaskRunnable(Object tertiary, Object primary, Object secondary, int taskId, int flag) {
    this.taskId = taskId;
    this.tertiary = tertiary;
    this.primary = primary;
    this.secondary = secondary;
  }

  /**
   * The first argument goes to tertiary, the String to secondary and the third to primary.
   * Overload resolution picks this constructor when the second argument is statically a String.
   */
  public TaskRunnable(Object tertiary, String secondary, Object primary, int taskId) {
    this.taskId = taskId;
    this.tertiary = tertiary;
    this.secondary = secondary;
    this.primary = primary;
  }

  /**
   * Builds the case-18 action task with its handler array.
   */
  public TaskRunnable(String action, String args, j0_2[] handlers) {
    this.taskId = 18;
    this.secondary = action;
    this.primary = args;
    this.tertiary = handlers;
  }

  @Override
  public final void run() {
    // Each case reads the slots in the layout its constructor call set up. Any id not listed runs
    // the default branch.
    switch (taskId) {
      case 0:
        {
          // The listener receives true when the future throws, so a failed or interrupted lookup
          // reports the same value as success.
          boolean value = true;
          try {
            value = (Boolean) ((ObservableFuture) this.tertiary).get();
          } catch (InterruptedException | ExecutionException ignored) {}
          ((ResultListener) primary).onResult((String) this.secondary, value);
          return;
        }
      case 1:
        {
          Object resultFuture = primary;
          try {
            WorkerWrapper wrapper = (WorkerWrapper) this.secondary;
            ((ObservableFuture) this.tertiary).get();
            Logger.get().debug(WorkerWrapper.TAG, String.format("Starting work for %s", wrapper.workSpec.workerClassName));
            // innerFuture is stored on the wrapper before the result future is chained to it with
            // l, so the wrapper holds the same future the result will follow.
            wrapper.innerFuture = wrapper.worker.startWork();
            ((androidx.work.impl.utils.futures.i_2) resultFuture).l(wrapper.innerFuture);
          } catch (Throwable e) {
            ((androidx.work.impl.utils.futures.i_2) resultFuture).k(e);
          }
          return;
        }
      case 2:
        {
          WorkerWrapper wrapper = (WorkerWrapper) this.tertiary;
          try {
            Exception failure;
            try {
              // Waits for the worker's result. secondary holds the name used in these log
              // messages.
              WorkResult result = (WorkResult) ((androidx.work.impl.utils.futures.i_2) primary).get();
              // A null result is logged and wrapper.result is left unchanged.
              if (result == null) {
                Logger.get().error(WorkerWrapper.TAG,
                    String.format("%s returned a null result. Treating it as a failure.",
                        wrapper.workSpec.workerClassName));
                return;
              }
              Logger.get().debug(WorkerWrapper.TAG,
                  String.format("%s returned a %s result.", wrapper.workSpec.workerClassName, result));
              wrapper.result = result;
              return;
            } catch (CancellationException e) {
              Logger.get().warning(WorkerWrapper.TAG, String.format("%s was cancelled", (String) this.secondary), e);
              return;
            } catch (InterruptedException e) {
              failure = e;
            } catch (ExecutionException e) {
              failure = e;
            }
            Logger.get().error(WorkerWrapper.TAG,
                String.format("%s failed because it threw an exception/error", (String) this.secondary), failure);
          } finally {
            // The finally block runs onWorkFinished on every path, including each early return
            // above.
            wrapper.onWorkFinished();
          }
          return;
        }
      case 3:
        {
          // The spec is looked up by the id in secondary. A missing spec or one without
          // constraints is not tracked.
          WorkSpec workSpec = ((WorkDatabase) primary).n().h((String) this.secondary);
          if (workSpec != null && workSpec.hasConstraints()) {
            ConstraintScheduler scheduler = (ConstraintScheduler) this.tertiary;
            // The id map, the spec list and the tracker are updated together under the scheduler
            // lock. The tracker always receives the whole list, not just the new spec.
            synchronized (scheduler.lock) {
              scheduler.trackedSpecsById.put((String) this.secondary, workSpec);
              scheduler.trackedSpecs.add(workSpec);
              scheduler.constraintTracker.replace(scheduler.trackedSpecs);
            }
          }
          return;
        }
      case 4:
        {
          ((WorkScheduler) primary).processor.startWork((String) this.secondary, (x_2) this.tertiary);
          return;
        }
      case 5:
        buildSignals();
        return;
      case 6:
        {
          Context context = AdColonyHost.context;
          // The first branch applies only when the host context is a j0_2 activity. It calls
          // b1_2.a with a fresh payload and the ad id.
          boolean hasAdActivity = context instanceof com.adcolony.sdk.j0_2;
          Object adManager = primary;
          o_2 ad = (o_2) this.tertiary;
          if (hasAdActivity) {
            b1_2 manager = (b1_2) adManager;
            f1_2 payload = new f1_2();
            String adId = (String) this.secondary;
            b1_2.a(context, payload, adId);
          } else {
            v5 listener = ad.a;
            // Any listener on the ad gets R once and is then cleared, so a second run of this task
            // cannot notify it again.
            if (listener != null) {
              listener.R(ad);
              ad.a = null;
            }
            ad.a();
            ((ConcurrentHashMap) AdColonyHost.controller().k().b).remove(ad.g_3);
            AdColonyHost.controller().A = false;
          }
          // In both branches, an attached ad view is passed to the manager's c and detached from
          // the ad.
          u0_2 adView = ad.c;
          if (adView != null) {
            ((b1_2) adManager).c(adView);
            ad.c = null;
          }
          return;
        }
      case 7:
        {
          f1_2 info = ((k1_2) primary).b;
          o_2 ad = (o_2) this.secondary;
          // A y2_2 session is created only once per ad, and only when the "iab" object does not
          // pass j(). Later runs keep the existing session.
          if (ad.e == null) {
            f1_2 iabInfo = info.t("iab");
            if (!iabInfo.j()) {
              ad.e = new y2_2(iabInfo, ad.g_3);
            }
          }
          ad.h = info.w("ad_id");
          info.w("creative_id");
          ad.n = info.w("view_network_pass_filter");
          y2_2 omidSession = ad.e;
          // a(null) is attempted unless the session's state e is 2. An IllegalArgumentException is
          // only logged, and the listener's W is called either way.
          if (omidSession != null && omidSession.e != 2) {
            try {
              omidSession.a(null);
            } catch (IllegalArgumentException e) {
              Helpers.logMessage(true,
                  ((StringBuilder) Helpers.messageBuilder(2, "IllegalArgumentException when creating omid session").d_4)
                      .toString(), 0, 0);
            }
          }
          ((v5) this.tertiary).W(ad);
          return;
        }
      case 8:
        notifyListeners();
        return;
      case 9:
        {
          Context applicationContext = ((Context) primary).getApplicationContext();
          k1_2 message = (k1_2) this.secondary;
          int moduleKind = v1_2.G;
          n1_2 registry = AdColonyHost.controller().o();
          // Module ids come from a post-incremented counter. If registry.b is 4, this module gets
          // 4 and the next one gets 5.
          int moduleId = registry.b;
          registry.b = moduleId + 1;
          v1_2 module;
          // A message whose "type" is "aurora" gets a d1_2 module; any other type gets a plain
          // v1_2.
          if (v5.f(message.b.w("type"), "aurora")) {
            module = new d1_2(applicationContext, moduleId, message);
          } else {
            module = new v1_2(applicationContext, moduleId, message);
          }
          // l() runs before the module is registered in the controller's v map under its id.
          module.l();
          ((b2_2) this.tertiary).v.put(module.getModuleId(), module);
          return;
        }
      case 10:
        insertContentValues();
        return;
      case 11:
        {
          BillingBridge billing = (BillingBridge) primary;
          com.google.android.gms.ads.nonagon.signalgeneration.d_2 response = (com.google.android.gms.ads.nonagon.signalgeneration.d_2) this.tertiary;
          // Logs a billing event built from codes 24 and 4 with the error result.
          billing.logger.log(LogEvents.create(24, 4, BillingResults.ERROR_RESULT));
          String responseCode = response.c;
          return;
        }
      case 12:
        {
          AdEventBridge bridge = (AdEventBridge) primary;
          String eventName = (String) this.secondary;
          Map params = (Map) this.tertiary;
          // No event is forwarded when the bridge has no listener.
          kj listener = (iu) bridge.adListener;
          if (listener != null) {
            listener.e(eventName, params);
          }
          return;
        }
      case 13:
        loadPreferences();
        return;
      case 14:
        {
          com.google.android.gms.ads.nonagon.signalgeneration.a_2 generator = (com.google.android.gms.ads.nonagon.signalgeneration.a_2) primary;
          Bundle extras = (Bundle) this.secondary;
          SignalCallback callback = (SignalCallback) this.tertiary;
          WebViewUtils webViewUtils = AdServices.instance.webViewUtils;
          Context context = generator.a;
          CookieManager cookieManager = webViewUtils.getCookieManager();
          // When there is no CookieManager, accept_3p_cookie is false; otherwise it reflects
          // third-party cookie acceptance for generator.b.
          extras.putBoolean("accept_3p_cookie", cookieManager != null ? cookieManager.acceptThirdPartyCookies(generator.b) : false);
          // The extras, including the cookie flag, go into a type-8 request, and generate delivers
          // its result to the callback.
          RequestBuilder builder = new RequestBuilder(8);
          builder.addExtras(extras);
          RequestBuilder.generate(context, new AdRequestData(builder), callback);
          return;
        }
      case 15:
        {
          // Replay the lifecycle states the host has already passed through
          o0_2 host = (o0_2) this.tertiary;
          LifecycleCallback callback = (LifecycleCallback) primary;
          // The host's d_4 counts lifecycle stages already reached, and each stage at or below it
          // is replayed in order. For example, 3 gives onCreate, onStart and onResume; 5 adds
          // onStop and onDestroy.
          if (host.d_4 > 0) {
            Bundle savedState = host.e;
            // onCreate receives the saved bundle stored under the key in secondary, or null when
            // the host has no saved state.
            callback.onCreate(savedState != null ? savedState.getBundle((String) this.secondary) : null);
          }
          if (host.d_4 >= 2) {
            callback.onStart();
          }
          if (host.d_4 >= 3) {
            callback.onResume();
          }
          if (host.d_4 >= 4) {
            callback.onStop();
          }
          if (host.d_4 >= 5) {
            callback.onDestroy();
          }
          return;
        }
      case 16:
        {
          // Replay the lifecycle states the host has already passed through
          p0_2 host = (p0_2) this.tertiary;
          LifecycleCallback callback = (LifecycleCallback) primary;
          // Same replay as case 15, driven by the host's S counter and T saved-state bundle.
          if (host.S > 0) {
            Bundle savedState = host.T;
            callback.onCreate(savedState != null ? savedState.getBundle((String) this.secondary) : null);
          }
          if (host.S >= 2) {
            callback.onStart();
          }
          if (host.S >= 3) {
            callback.onResume();
          }
          if (host.S >= 4) {
            callback.onStop();
          }
          if (host.S >= 5) {
            callback.onDestroy();
          }
          return;
        }
      case 17:
        {
          // Decoding and the latch wait would block the UI thread, so running on the main thread
          // throws at once.
          if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Log.e("Asserts",
                Helpers.join("checkNotMainThread: current thread ", String.valueOf(Thread.currentThread()),
                    " IS the main thread ", String.valueOf(Looper.getMainLooper().getThread()), "!"));
            throw new IllegalStateException("LoadBitmapFromDiskRunnable can't be executed in the main thread");
          }
          ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.secondary;
          Object source = primary;
          Bitmap bitmap = null;
          // A null descriptor skips decoding, and a null bitmap is posted. An out-of-memory error
          // is logged and also leaves the bitmap null.
          if (descriptor != null) {
            try {
              bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor());
            } catch (OutOfMemoryError e) {
              Log.e("ImageManager", "OOM while loading bitmap for uri: ".concat(String.valueOf((Uri) source)), e);
            }
            // The descriptor is closed after every decode attempt, including one that ran out of
            // memory.
            try {
              descriptor.close();
            } catch (IOException e) {
              Log.e("ImageManager", "closed failed", e);
            }
          }
          CountDownLatch latch = new CountDownLatch(1);
          ImageLoader loader = (ImageLoader) this.tertiary;
          Uri uri = (Uri) source;
          // The result is handed to the main handler in a b_2 together with the latch, and this
          // thread then blocks until the latch reaches zero.
          loader.mainHandler.post(new com.google.android.gms.common.images.b_2(loader, uri, bitmap, latch));
          try {
            latch.await();
          } catch (InterruptedException e) {
            Log.w("ImageManager", "Latch interrupted while posting ".concat(String.valueOf(uri)));
          }
          return;
        }
      case 18:
        {
          String action = (String) this.secondary;
          String args = (String) primary;
          j0_2[] handlers = (j0_2[]) this.tertiary;
          // An empty or null action name is logged and ignored; no handler is called.
          if (TextUtils.isEmpty(action)) {
            Log.d("UserMessagingPlatform", "Error on action: empty action name");
            return;
          }
          // Handlers receive the lowercase name, and the log messages use it too.
          String actionName = action.toLowerCase();
          JSONObject arguments;
          // Empty args become an empty JSON object. Malformed args abort the action without trying
          // any handler.
          if (TextUtils.isEmpty(args)) {
            arguments = new JSONObject();
          } else {
            try {
              arguments = new JSONObject(args);
            } catch (JSONException e) {
              Log.d("UserMessagingPlatform", "Action[" + actionName + "]: failed to parse args: " + args);
              return;
            }
          }
          Log.d("UserMessagingPlatform", "Action[" + actionName + "]: " + arguments.toString());
          // Offer the action to each handler until one reports it as handled
          for (j0_2 handler : handlers) {
            FutureTask task = new FutureTask<>(new ActionCallable(handler, actionName, arguments, 7));
            handler.zza().execute(task);
            String message;
            Throwable cause;
            try {
              if (!(Boolean) task.get()) {
                continue;
              }
              return;
            } catch (ExecutionException e) {
              message = Helpers.concat("Failed to run Action[", actionName, "]: ");
              cause = e.getCause();
            } catch (InterruptedException e) {
              cause = e;
              message = Helpers.concat("Thread interrupted for Action[", actionName, "]: ");
            }
            Log.d("UserMessagingPlatform", message, cause);
          }
          return;
        }
      case 19:
        {
          ConsentRequest request = (ConsentRequest) primary;
          ConsentCallback callback = (ConsentCallback) this.secondary;
          com.google.android.gms.internal.consent_sdk.b_2 consentInfo = (com.google.android.gms.internal.consent_sdk.b_2) this.tertiary;
          Handler handler = (Handler) request.mainHandler;
          // The callback is posted to the main handler before any form work, so it is notified
          // whether or not a form is preloaded.
          handler.post(new androidx.fragment.app.d_2(callback, 23));
          // A form is preloaded only when the privacy-options status is anything other than
          // NOT_REQUIRED.
          if ((ConsentInformation.PrivacyOptionsRequirementStatus) consentInfo.b
              != ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED) {
            com.google.android.gms.internal.consent_sdk.o_2 formLoader = (com.google.android.gms.internal.consent_sdk.o_2) request.formLoader;
            p_2 formResources = (p_2) formLoader.b.get();
            // Without cached form resources, preloading stops after an error log.
            if (formResources == null) {
              Log.e("UserMessagingPlatform",
                  "Failed to load and cache a form due to null consent form resources.");
            } else {
              com.google.android.gms.internal.consent_sdk.m_2 formBuilder = (com.google.android.gms.internal.consent_sdk.m_2) formLoader.a.zzb();
              formBuilder.d = formResources;
              com.google.android.gms.internal.consent_sdk.l_2 consentForm = (com.google.android.gms.internal.consent_sdk.l_2) ((i0_2) new FormComponent((com.google.android.gms.internal.consent_sdk.e_2) formBuilder.c,
                  formResources).formProvider).zzb();
              // The new form is flagged through l, then posted together with the loader as an n_2
              // on the a0_2 handler.
              consentForm.l = true;
              com.google.android.gms.internal.consent_sdk.a0_2.a.post(new com.google.android.gms.internal.consent_sdk.n_2(0,
                  formLoader, consentForm));
            }
          }
          return;
        }
      case 20:
        {
          ReferrerRequest request = (ReferrerRequest) this.tertiary;
          q3_2 referrerClient = (q3_2) request.service;
          String packageName = (String) request.packageName;
          com.google.android.gms.internal.measurement.a0_2 referrerService = (com.google.android.gms.internal.measurement.a0_2) primary;
          com.google.android.gms.measurement.internal.z3_2 scion = referrerClient.a;
          y3_2 worker = scion.l;
          com.google.android.gms.measurement.internal.z3_2.h(worker);
          worker.c();
          // The request bundle carries only the package name from the referrer request.
          Bundle requestBundle = new Bundle();
          requestBundle.putString("package_name", packageName);
          try {
            q9 proxy = (y_2) referrerService;
            Parcel data = proxy.H2();
            com.google.android.gms.internal.measurement.x_2.c(data, requestBundle);
            // Transaction code 1 sends the parcel. The reply is read into a Bundle and then
            // recycled.
            Parcel reply = proxy.i3(data, 1);
            Bundle response = (Bundle) com.google.android.gms.internal.measurement.x_2.a(reply,
                Bundle.CREATOR);
            reply.recycle();
            // A null Bundle in the reply is logged as an error.
            if (response == null) {
              h3_2 log = scion.k;
              com.google.android.gms.measurement.internal.z3_2.h(log);
              log.h.a("Install Referrer Service returned a null response");
            }
          } catch (Exception e) {
            h3_2 log = scion.k;
            com.google.android.gms.measurement.internal.z3_2.h(log);
            String message = e.getMessage();
            log.h.b(message, "Exception occurred while retrieving the Install Referrer");
          }
          y3_2 workerAgain = scion.l;
          com.google.android.gms.measurement.internal.z3_2.h(workerAgain);
          workerAgain.c();
          throw new IllegalStateException("Unexpected call on client side");
        }
      case 21:
        {
          d4_2 service = (d4_2) primary;
          String appId = (String) this.secondary;
          Bundle params = (Bundle) this.tertiary;
          com.google.android.gms.measurement.internal.h_2 store = service.c.e;
          x5.F(store);
          store.c();
          store.e();
          v5.o(appId);
          v5.o("dep");
          TextUtils.isEmpty("");
          com.google.android.gms.measurement.internal.z3_2 scion = store.c;
          com.google.android.gms.measurement.internal.m_2 eventParams;
          // The caller's bundle is copied, so filtering removes keys only from the copy. A null or
          // empty bundle becomes an empty parameter set.
          if (params != null && !params.isEmpty()) {
            Bundle filtered = new Bundle(params);
            Iterator<String> iterator = filtered.keySet().iterator();
            while (iterator.hasNext()) {
              String key = iterator.next();
              // Null keys, and values that utils.h turns into null, are logged and removed through
              // the iterator. Accepted values are written back with w, and continue skips the
              // removal.
              if (key == null) {
                h3_2 log = scion.k;
                com.google.android.gms.measurement.internal.z3_2.h(log);
                log.h.a("Param name can't be null");
              } else {
                b6 utils = scion.n;
                com.google.android.gms.measurement.internal.z3_2.f(utils);
                Object value = utils.h(filtered.get(key), key);
                if (value != null) {
                  b6 paramUtils = scion.n;
                  com.google.android.gms.measurement.internal.z3_2.f(paramUtils);
                  paramUtils.w(key, value, filtered);
                  continue;
                }
                h3_2 log = scion.k;
                com.google.android.gms.measurement.internal.z3_2.h(log);
                String paramName = scion.o.e(key);
                log.k.b(paramName, "Param value can't be null");
              }
              iterator.remove();
            }
            eventParams = new com.google.android.gms.measurement.internal.m_2(filtered);
          } else {
            eventParams = new com.google.android.gms.measurement.internal.m_2(new Bundle());
          }
          k3_2 converter = store.d_4.i;
          x5.F(converter);
          // Builds one proto event holding every remaining parameter, each converted by k3_2.E
          // into its own parameter builder.
          d2_2 eventBuilder = e2_2.u();
          eventBuilder.e();
          e2_2.G(0L, (e2_2) eventBuilder.d);
          for (String key : eventParams.c.keySet()) {
            h2_2 paramBuilder = i2_2.u();
            paramBuilder.g(key);
            Object value = eventParams.c.get(key);
            v5.r(value);
            converter.E(paramBuilder, value);
            eventBuilder.h(paramBuilder);
          }
          byte[] serialized = ((e2_2) eventBuilder.c()).c();
          h3_2 log = scion.k;
          com.google.android.gms.measurement.internal.z3_2.h(log);
          String displayAppId = scion.o.d(appId);
          // The logged size is the serialized byte count, not the number of parameters.
          Integer dataSize = serialized.length;
          log.p.c(displayAppId, "Saving default event parameters, appId, data size", dataSize);
          ContentValues values = new ContentValues();
          values.put("app_id", appId);
          values.put("parameters", serialized);
          try {
            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a conflicting row is
            // replaced. A -1 return and an SQLiteException are both logged, not thrown.
            if (store.x().insertWithOnConflict("default_event_params", null, values, 5) == -1L) {
              com.google.android.gms.measurement.internal.z3_2.h(log);
              log.h.b(h3_2.n(appId), "Failed to insert default event parameters (got -1). appId");
            }
          } catch (SQLiteException e) {
            com.google.android.gms.measurement.internal.z3_2.h(log);
            g3_2 loggedAppId = h3_2.n(appId);
            log.h.c(loggedAppId, "Error storing default event parameters. appId", e);
          }
          return;
        }
      case 22:
        {
          d4_2 service = (d4_2) this.tertiary;
          // service.c.b() runs before the property call, as it does in cases 24 and 25.
          service.c.b();
          com.google.android.gms.measurement.internal.c_2 conditionalProperty = (com.google.android.gms.measurement.internal.c_2) primary;
          Object value = conditionalProperty.e.K();
          // The conditional property goes to l when its value K() is null and to o otherwise.
          if (value == null) {
            service.c.l(conditionalProperty, (d6) this.secondary);
          } else {
            service.c.o(conditionalProperty, (d6) this.secondary);
          }
          return;
        }
      case 23:
        applyEesEvent();
        return;
      case 24:
        {
          d4_2 service = (d4_2) this.tertiary;
          service.c.b();
          // The event and the String in secondary are passed to g.
          service.c.g((n_2) primary, (String) this.secondary);
          return;
        }
      case 25:
        {
          d4_2 service = (d4_2) this.tertiary;
          service.c.b();
          y5 userProperty = (y5) primary;
          Object value = userProperty.K();
          // A null value from K() calls m with the property's d field; any other value calls q
          // with the whole property.
          if (value == null) {
            service.c.m(userProperty.d, (d6) this.secondary);
          } else {
            service.c.q(userProperty, (d6) this.secondary);
          }
          return;
        }
      case 26:
        fetchAppInstanceIdSync();
        return;
      case 27:
        fetchAppInstanceId();
        return;
      case 28:
        {
          Object appInfo = primary;
          f5 service = (f5) this.tertiary;
          // With no remote service, the default parameters are not sent and only an error is
          // logged.
          b3_2 remoteService = service.f;
          if (remoteService == null) {
            h3_2 log = service.c.k;
            com.google.android.gms.measurement.internal.z3_2.h(log);
            log.h.a("Failed to send default event parameters to service");
          } else {
            try {
              v5.r((d6) appInfo);
              // The bundle in secondary is sent with the app info. A RemoteException is logged and
              // not rethrown.
              remoteService.f1((Bundle) this.secondary, (d6) appInfo);
            } catch (RemoteException e) {
              h3_2 log = service.c.k;
              com.google.android.gms.measurement.internal.z3_2.h(log);
              log.h.b(e, "Failed to send default event parameters to service");
            }
          }
          return;
        }
      default:
        {
          l5 jobHandler = (l5) primary;
          h3_2 log = (h3_2) this.secondary;
          JobParameters jobParameters = (JobParameters) this.tertiary;
          // Reached by every id without its own case. It logs completion and tells the k5 in
          // jobHandler.a to finish the given JobParameters.
          log.p.a("AppMeasurementJobService processed last upload request.");
          ((k5) jobHandler.a).c(jobParameters);
          return;
        }
    }
  }

  /**
   * What this slot holds depends on taskId; each case casts it to its own type.
   */
  public final Object primary;

  public final Object secondary;

  public final Object tertiary;

  /**
   * Selects the branch in run(). It is fixed at construction, so one instance always runs the same
   * job.
   */
  public final int taskId;
}
