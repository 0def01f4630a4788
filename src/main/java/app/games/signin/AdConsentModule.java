/*
 * Connects game messages to a bottom banner overlay, an interstitial mediator and a rewarded
 * mediator, and holds ad loads back until a consent step has finished. handleMessage creates each
 * ad object on its first request and copies the current visibility and any stored consent into it.
 * It then either loads at once or, while dispatchPending reports consent work in progress, sets a
 * pending flag that flushPending later turns into a load. initConsent records the consent result,
 * pushes it into existing ad objects through refreshAds, informs analytics and starts mobile ads
 * initialization at most once per host. The lifecycle callbacks pause, resume and tear down the
 * overlay and both mediators.
 */
package app.games.signin;

import android.os.Handler;
import android.os.RemoteException;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lanrano.ads.Admob;
import com.google.android.gms.internal.ads.lr;
import com.google.android.gms.internal.ads.rk;
import com.google.android.gms.internal.ads.ye;
import com.google.android.gms.internal.ads.zd;
import com.google.android.gms.internal.consent_sdk.l0_2;
import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorbebex.anative.ANative;
import com.dorbebex.gamenative.GameNativeActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

import adsclient.ClientSingletons;
import adsclient.InitRunnable;
import adsclient.InitStatusListener;
import adsclient.MobileAdsInitializer;
import adsclient.RequestConfigurationParcel;

import adsconfig.AdRequestSettings;

import adslog.AdLog;

import org.json.JSONObject;

import ads.mediation.AdContainerView;
import ads.mediation.AdMediator;
import ads.mediation.AdMediatorImpl;
import ads.mediation.AdMessageHandler;
import ads.mediation.AdNetworkConfig;
import ads.mediation.AdStateListener;
import ads.mediation.AdsInitListener;
import ads.mediation.BaseAdAdapter;
import ads.mediation.BaseAdView;

import app.game.AdProviderConfig;
import app.game.CallbackHolder;
import app.game.GameActivityBase;

import callbacks.CallbackWrapper;
import callbacks.ConsentTask;

import tasks.DelayedAction;

import consent.AdRequestBuilder;

import requests.ConsentRequester;

public final class AdConsentModule extends NativeModule implements AdStateListener {
	/**
	 * Set by onDestroy; afterwards messages 1, 3, 5 and 7 return early and message 2 does nothing.
	 */
	public boolean destroyed;
	/**
	 * Set instead of loading while a consent step runs; flushPending clears it and starts the
	 * deferred load.
	 */
	public boolean pendingInterstitial;
	public boolean pendingRewarded;
	/**
	 * Created by the first show message (code 1), reused by later ones and set back to null by
	 * onDestroy.
	 */
	public AdContainerView overlay;
	public AdMediator interstitial;
	public AdMediatorImpl rewarded;
	/**
	 * Only meaningful once hasParams is true; it is applied to the overlay and both mediators.
	 */
	public boolean nonPersonalized;
	/**
	 * refreshAds pushes consent to existing ad objects only while this is true.
	 */
	public boolean ready;
	/**
	 * Set by show (code 1) and cleared by hide (code 2); while it is true, onResume schedules
	 * another banner load.
	 */
	public boolean active;

	// consent
	public l0_2 consentInformation;
	/**
	 * Set once initConsent stores a result that did not fail; from then on, newly created ad
	 * objects receive nonPersonalized.
	 */
	public boolean hasParams;
	/**
	 * While true, dispatchPending calls loadConsentForm again and reports consent as still in
	 * progress.
	 */
	public boolean showPending;
	public boolean pendingUpdate;
	/**
	 * One-shot guard for loadConsentForm.
	 */
	public boolean timeoutStarted;
	/**
	 * One-shot guard for checkConsentStatus, which also sets pendingUpdate so dispatchPending
	 * reports work in progress.
	 */
	public boolean initStarted;

	public AdConsentModule(final int moduleId, final ANative host, final AdProviderConfig adConfig) {
		super(moduleId, host, adConfig);
	}

	public final void loadConsentForm() {
		// Runs again only after the timeout or a failed update has ended the last run. Other
		// calls return at once and do not reset showPending.
		if (this.timeoutStarted) return;
		this.timeoutStarted = true;
		this.showPending = true;
		// A one-element array, so the timeout task and both ConsentState instances share one
		// mutable flag.
		boolean[] formLoaded = new boolean[1];
		// Posting through the content view's handler runs the timeout on the UI thread 3000 ms
		// after the request starts.
		this.host.activity.findViewById(android.R.id.content).postDelayed(new ConsentTimeoutTask(this, formLoaded), 3000L);

		// Request an update to the consent parameters.
		AdRequestBuilder params = new AdRequestBuilder();
		params.tagForUnderAge = false;
		AdRequestBuilder request = new AdRequestBuilder(params);
		// Fetches the consent information object from the consent SDK singleton for this activity
		// and keeps it for later use.
		l0_2 consentInformation = (l0_2) com.google.android.gms.internal.consent_sdk.e_2.a(this.host.activity).h.zzb();
		this.consentInformation = consentInformation;

		GameActivityBase activity = this.host.activity;
		ConsentState load = new ConsentState(this, formLoaded);
		ConsentState cb = new ConsentState(this, formLoaded);
		// Writes d under lock c; checkConsentStatus reads d under the same lock to decide whether
		// the stored status is used.
		synchronized (consentInformation.c) {
			consentInformation.d = true;
		}
		// The request is handed to the requester's executor, with load and cb passed as its two
		// callbacks.
		ConsentRequester requester = consentInformation.b;
		((Executor) requester.executor).execute(new ConsentTask(requester, activity, request, load, cb, 3, 0));
	}


	public final void checkConsentStatus() {
		if (this.initStarted) return;
		this.initStarted = true;
		this.pendingUpdate = true;
		GameActivityBase activity = this.host.activity;
		ConsentCallback cb = new ConsentCallback(this, 1);
		l0_2 consentInformation = (l0_2) com.google.android.gms.internal.consent_sdk.e_2.a(activity).h.zzb();
		boolean requested;
		// Uses the same lock that loadConsentForm holds while it sets d.
		synchronized (consentInformation.c) {
			requested = consentInformation.d;
		}
		int status;
		// With no request made, status is taken as 0 without reading storage; otherwise the stored
		// "consent_status" is read, with a default of 0.
		if (!requested) {
			status = 0;
		} else {
			status = consentInformation.a.b.getInt("consent_status", 0);
		}
		// For status 1 or 3, cb runs at once with null and no form is loaded; any other value, for
		// example 0 or 2, goes through the form loader, which gets cb twice: wrapped in m_2 and in
		// CallbackHolder with 13.
		if (status == 1 || status == 3) {
			cb.handleResult(null);
		} else {
			com.google.android.gms.internal.consent_sdk.o_2 formLoader = (com.google.android.gms.internal.consent_sdk.o_2) com.google.android.gms.internal.consent_sdk.e_2.a(activity).e
					.zzb();
			com.google.android.gms.internal.consent_sdk.a0_2.a();
			formLoader.a(new com.google.android.gms.internal.consent_sdk.m_2(activity, cb), new CallbackHolder(cb, 13));
		}
	}


	/**
	 * Turns deferred loads into real ones. Each flag is cleared before its load starts, so one
	 * deferral gives exactly one load; the mediator exists because the flag is only set after it
	 * has been created.
	 */
	public static void flushPending(final AdConsentModule module) {
		if (module.pendingInterstitial) {
			module.pendingInterstitial = false;
			module.interstitial.startLoad(false);
		}
		if (module.pendingRewarded) {
			module.pendingRewarded = false;
			module.rewarded.startLoad(false);
		}
	}

	/**
	 * Mediator callbacks map to events: ready is (1, a1 1), exhausted (1, a1 2), shown (2, a1 1)
	 * and error (2, a1 2).
	 */
	@Override
	public final void onReady() {
		this.sendEvent(1, 0, 1);
	}

	@Override
	public final void onExhausted() { this.sendEvent(1, 0, 2); }

	@Override
	public final void onShown() {
		this.sendEvent(2, 0, 1);
	}

	/**
	 * The error code is not forwarded; every error gives the same event.
	 */
	@Override
	public final void onError(final int error) {
		this.sendEvent(2, 0, 2);
	}

	@Override
	public final void handleMessage(final int code, final int requestId, final int a1, final int a2, final JSONObject data) {
		ANative host = this.host;
		AdProviderConfig adConfig = this.adConfig;
		AdMediator interstitial;
		switch (code) {
			case 1:
				if (this.destroyed) return;
				this.active = true;

				// Only the first show message builds the overlay; later ones skip straight to
				// scheduleLoad.
				if (this.overlay == null) {
					GameActivityBase activity = host.activity;
					Objects.requireNonNull(adConfig);
					this.overlay = new AdContainerView(activity);
					this.overlay.setShowWithAlphaAnimation(true);
					final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
					this.overlay.setLayoutParams(params);

					// A disabled overlay is never attached to the view tree but is still kept and
					// still receives scheduleLoad.
					if (this.overlay.enabled) ((FrameLayout) activity.findViewById(android.R.id.content)).addView(this.overlay);



					// Repeats onResume's banner path, so an overlay created while the module is
					// visible starts in the resumed state.
					if (this.visible) {
						AdContainerView overlay = this.overlay;
						overlay.wasShown = true;
						if (overlay.ready) {
							BaseAdView adView = overlay.currentAd;
							if (adView != null) {
								if (!adView.keepVisible) {
									if (overlay.transitioning) {
										adView.keepVisible = true;
										adView.resume();
									}

								}
							}
						}
					}
					// Applies a consent result that arrived before the overlay existed, with force
					// false.
					if (this.hasParams) {
						this.overlay.updateNonPersonalized(this.nonPersonalized, false);
					}
				}

				// Every show message schedules a load with zero delay, including on an overlay
				// that already exists.
				this.overlay.scheduleLoad(0L);
				return;

			// Hide banner. This only acts when a show is pending on an enabled overlay, and it
			// cancels the timed hide.
			case 2: {
				final AdContainerView overlay = this.overlay;
				if (overlay != null) if (!this.destroyed) {
					// Clearing active here stops onResume from scheduling banner loads again.
					this.active = false;
					if (overlay.pending) if (overlay.enabled) {
						overlay.pending = false;
						overlay.handler.removeMessages(AdMessageHandler.MSG_HIDE_AD);
						if (overlay.ready) {
							overlay.hideAd();
						}
						return;
					}


				}
				return;
			}
			case 3:
				if (this.destroyed) {
					return;
				}
				// Created once from the interstitial providers; onDestroy sets the field back to
				// null, but by then destroyed blocks this branch.
				if (this.interstitial == null) {
					GameActivityBase activity = host.activity;
					AdNetworkConfig[] interstitialProviders = adConfig.interstitialProviders;
					this.interstitial = new AdMediator(activity, interstitialProviders, this);

					if (this.visible) {
						this.interstitial.getCurrentAdapter();
					}
					if (this.hasParams) {
						this.interstitial.updateNonPersonalized(this.nonPersonalized, this.host.activity);
					}
				}
				// dispatchPending may itself call checkConsentStatus or loadConsentForm; both are
				// no-ops after their first run.
				if (this.dispatchPending()) {
					this.pendingInterstitial = true;
				} else {
					this.interstitial.startLoad(false);
				}
				return;
			// Starts the current interstitial adapter if the mediator exists; onDestroy nulls the
			// field, so no destroyed check is needed.
			case 4:
				interstitial = this.interstitial;
				if (interstitial != null) { interstitial.startCurrentAdapter(); }
				return;
			case 5:
				if (this.destroyed) {
					return;
				}
				this.initRewarded();
				if (this.dispatchPending()) {
					this.pendingRewarded = true;
				} else {
					this.rewarded.startLoad(false);
				}
				return;
			// The local variable named interstitial holds the rewarded mediator here.
			case 6:
				interstitial = this.rewarded;
				if (interstitial != null) {
					interstitial.startCurrentAdapter();
				}
				return;
			// Replies to requestId with event 5, a1 1 when the rewarded mediator is enabled and 2
			// otherwise, creating the mediator first if needed.
			case 7:
				if (this.destroyed) return;
				this.initRewarded();
				final AdMediatorImpl rewarded = this.rewarded;
				this.sendEvent(5, requestId, rewarded.enabled ? 1 : 2);
				return;
			case 8:
				final boolean hasProviders = adConfig.rewardProviders != null ||
						adConfig.interstitialProviders != null;
				// With neither provider list set, no form is shown: event 6 with a1 2 is sent and
				// consent is recorded as granted (not failed, not forced), so analytics and ads
				// initialization still run.
				if (!hasProviders) {
					this.sendEvent(6, 0, 2);
					this.initConsent(true, false, false);
					return;
				}
				this.loadConsentForm();
				return;
			case 9: {
				GameActivityBase activity = host.activity;
				// Both listeners carry requestId, so either outcome can answer the same request.
				ConsentRequest listener = new ConsentRequest(this, requestId);
				ConsentRequest errorListener = new ConsentRequest(this, requestId);
				((com.google.android.gms.internal.consent_sdk.o_2) com.google.android.gms.internal.consent_sdk.e_2.a(activity).e
						.zzb()).a(listener, errorListener);
				return;
			}
			default:
				return;
		}
	}

	@Override
	public final void onDestroy() {
		// Set first, so messages arriving during or after teardown return early.
		this.destroyed = true;

		final AdContainerView overlay = this.overlay;
		if (overlay != null) {
			if (overlay.enabled) {
				overlay.destroyed = true;
				// Pauses an ad that was kept visible, the same way onPause does, before the ad is
				// destroyed.
				if (overlay.wasShown) {
					if (overlay.ready) {
						BaseAdView adView = overlay.currentAd;
						if (adView != null) {
							if (adView.keepVisible) {
								adView.keepVisible = false;
								adView.pause();
							}
						}
					}
					overlay.wasShown = false;
				}

				// A visible ad is paused before it is destroyed. Its handler messages are then
				// removed so no scheduled work touches the destroyed ad.
				overlay.destroyAd();
				Handler handler = overlay.handler;
				handler.removeMessages(AdMessageHandler.MSG_HIDE_AD);
				handler.removeMessages(AdMessageHandler.MSG_LOAD_FINISHED);
				handler.removeMessages(AdMessageHandler.MSG_LOAD_FAILED);
				overlay.adCache = null;
			}
			// The field is cleared even for a disabled overlay, which never needed the teardown
			// above.
			this.overlay = null;
		}
		final AdMediator interstitial = this.interstitial;
		if (interstitial != null) {
			// Only an enabled mediator has its current adapter destroyed and its activity, cache
			// and listener references dropped; both kinds are set to null either way.
			if (interstitial.enabled) {
				BaseAdAdapter adapter = interstitial.getCurrentAdapter();
				if (adapter != null) {
					adapter.destroy();
				}
				interstitial.destroyed = true;
				interstitial.activity = null;
				interstitial.adapterCache = null;
				interstitial.listener = null;
			}
			this.interstitial = null;
		}
		AdMediatorImpl rewarded = this.rewarded;
		if (rewarded != null) {
			if (rewarded.enabled) {
				BaseAdAdapter adapter = rewarded.getCurrentAdapter();
				if (adapter != null) {
					adapter.destroy();
				}
				rewarded.destroyed = true;
				rewarded.activity = null;
				rewarded.adapterCache = null;
				rewarded.listener = null;
			}
			this.rewarded = null;
		}
	}

	@Override
	public final void onPause() {
		// Pauses the banner ad only if it was kept visible, then marks the overlay as not shown.
		final AdContainerView overlay = this.overlay;
		if (overlay != null) {
			if (overlay.ready) {
				BaseAdView adView = overlay.currentAd;
				if (adView != null) {
					if (adView.keepVisible) {
						adView.keepVisible = false;
						adView.pause();
					}
				}
			}
			overlay.wasShown = false;
		}

		if (this.interstitial != null) {
			this.interstitial.getCurrentAdapter();
		}

		if (this.rewarded != null) {
			this.rewarded.getCurrentAdapter();
		}
		// This override does not call super, so it clears visible itself.
		this.visible = false;
	}

	@Override
	public final void onResume() {
		// Set before the ad objects are touched, so anything created later sees the module as
		// visible.
		this.visible = true;

		if (this.overlay != null) {
			overlay.wasShown = true;
			if (overlay.ready) {
				BaseAdView adView = overlay.currentAd;
				if (adView != null) {
					if (!adView.keepVisible) {
						// Resumes the ad only while the overlay is transitioning and the ad is not
						// already kept visible.
						if (overlay.transitioning) {
							adView.keepVisible = true;
							adView.resume();
						}
					}
				}
			}
		}

		if (this.interstitial != null) {
			this.interstitial.getCurrentAdapter();
		}

		if (this.rewarded != null) {
			this.rewarded.getCurrentAdapter();
		}


		// The result is ignored; consent steps already started are not restarted because of their
		// one-shot guards.
		this.dispatchPending();
		// Brings the banner back after a pause if the game had asked for it and the module is not
		// destroyed.
		if (this.active) {
			AdContainerView overlay = this.overlay;
			if (overlay != null) {
				if (!this.destroyed) {
					overlay.scheduleLoad(0L);
				}
			}
		}
	}

	// Returns true while a consent step is still in progress.
	public final boolean dispatchPending() {
		// pendingUpdate takes precedence: with both flags true, only checkConsentStatus runs and
		// true is returned.
		if (this.pendingUpdate) {
			this.checkConsentStatus();
		} else {
			if (this.showPending) {
				this.loadConsentForm();
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Idempotent; the mediator is built from the reward providers, with a CallbackWrapper around
	 * this module as its listener.
	 */
	public final void initRewarded() {
		if (this.rewarded != null) {
			return;
		}
		final AdMediatorImpl adMediator = new AdMediatorImpl(host.activity, this.adConfig.rewardProviders,
				new CallbackWrapper(this));
		this.rewarded = adMediator;

		// Same visibility and consent copying as for the interstitial, so creation order does not
		// change the state.
		if (this.visible) {
			adMediator.getCurrentAdapter();
		}
		if (hasParams) {
			this.rewarded.updateNonPersonalized(nonPersonalized, host.activity);
		}
	}


	/**
	 * With failed true, consent is not stored, analytics is not told, and ads initialization is not
	 * started.
	 */
	public final void initConsent(boolean consent, boolean failed, boolean force) {
		if (!failed) {
			this.hasParams = true;
			// nonPersonalized is the inverse of consent and is what the overlay and the mediators
			// receive.
			this.nonPersonalized = !consent;
			// Pushes the result into existing ad objects only once ready is set; otherwise they
			// wait and objects created later pick it up.
			this.refreshAds(force);
		}

		// Module 4 is cast to NativeRouter, and the host and activity used below come from that
		// router.
		final NativeRouter nativeRouter = (NativeRouter) this.host.getModule(4);
		final ANative host = nativeRouter.host;
		final GameNativeActivity activity = (GameNativeActivity) host.activity;

		if (failed) {
			Objects.requireNonNull(activity);
		} else {
			// Passes the consent flag to the analytics instance's internal client.
			FirebaseAnalytics analytics = activity.firebaseAnalytics;
			c1_2 v = analytics.a;
			Objects.requireNonNull(v);
			v.b(new q0_2(v, consent, 2));
		}

		// Setting adsInitStarted before any work means a second call never starts initialization
		// again.
		if (!failed && !host.adsInitStarted) {
			host.adsInitStarted = true;
			final CallbackHolder contextHolder;
			if ((contextHolder = host.activity.getAdConfig().notifier) != null) {
				DelayedAction action = new DelayedAction(host, 27);
				GameNativeActivity adsActivity = (GameNativeActivity) contextHolder.target;
				CallbackWrapper request = new CallbackWrapper(action);
				// touches Admob before initialization
				int admobFlag = Admob.ID;
				AdsInitListener initListener = new AdsInitListener(request);
				MobileAdsInitializer instance = MobileAdsInitializer.getInstance();

				boolean startInit = false;
				// Under the lock: if initialization is running, the listener is queued; if it is
				// done, the listener completes at once; otherwise this call marks it as
				// initializing and starts it below.
				synchronized (instance.lock) {
					if (instance.initializing) {
						instance.listeners.add(initListener);
					} else if (instance.initialized) {
						instance.getInitializationStatus();
						initListener.onInitComplete();
					} else {
						instance.initializing = true;
						instance.listeners.add(initListener);
						startInit = true;
					}
				}

				if (startInit) {
					// A null activity from the notifier throws only on the path that starts
					// initialization.
					if (adsActivity == null) {
						throw new IllegalArgumentException("Context cannot be null.");
					} else {
						synchronized (instance.settingManagerLock) {
							try {
								instance.ensureSettingManager(adsActivity);
								instance.settingManager.setInitializationListener(new InitStatusListener(instance));
								instance.settingManager.setAdapterCreator(new rk());
								AdRequestSettings config = instance.requestSettings;
								// The request configuration is sent only if a tag differs from -1;
								// with both at -1 it is skipped. A RemoteException is logged and
								// initialization still goes ahead.
								if (config.childDirectedTag != -1 || config.underAgeTag != -1) {
									try {
										instance.settingManager.setRequestConfiguration(new RequestConfigurationParcel(config));
									} catch (RemoteException e) {
										AdLog.warn("Unable to set request configuration parcel.", e);
									}
								}
							} catch (RemoteException e) {
								AdLog.error("MobileAdsSettingManager initialization failed", e);
							}

							zd.a(adsActivity);
							// The flags choose between two background executors and the calling
							// thread for the actual initialization.
							if ((Boolean) ye.a.k() && (Boolean) ClientSingletons.instance.flags.get(zd.P8)) {
								AdLog.info("Initializing on bg thread");
								lr.a.execute(new InitRunnable(instance, adsActivity, 0));
							} else if ((Boolean) ye.b.k() && (Boolean) ClientSingletons.instance.flags.get(zd.P8)) {
								lr.b.execute(new InitRunnable(instance, adsActivity, 1));
							} else {
								AdLog.info("Initializing on calling thread");
								instance.startInitialization(adsActivity);
							}
						}
					}
				}
			}
		}
		// Throws NullPointerException if the router has no adConfig, after all the work above has
		// already run.
		Objects.requireNonNull(nativeRouter.adConfig);
	}

	public final void refreshAds(final boolean force) {
		// Does nothing until both consent parameters and ready are set. force only reaches the
		// banner.
		if (this.hasParams && this.ready) {
			if (this.overlay != null) {
				this.overlay.updateNonPersonalized(this.nonPersonalized, force);
			}
			if (this.interstitial != null) {
				this.interstitial.updateNonPersonalized(this.nonPersonalized, this.host.activity);
			}
			if (this.rewarded != null) {
				this.rewarded.updateNonPersonalized(this.nonPersonalized, this.host.activity);
			}
		}
	}


}
