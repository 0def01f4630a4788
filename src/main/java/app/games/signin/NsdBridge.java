/*
 * Keeps the published service in serviceInfo and the running discovery in serviceType, each paired
 * with the listener currently registered with NsdManager. handleMessage starts and stops
 * publishing and discovery and refuses a second start while one is active. The listener classes
 * receive this bridge and the message id so that NsdManager callbacks can report back. Service
 * resolution goes through resolveServiceInfo, which hands the resolve listener a fresh JSONObject.
 */
package app.games.signin;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.dorbebex.anative.ANative;

import org.json.JSONObject;

import app.game.AdProviderConfig;

/**
 * Bridges Android network service discovery (DNS-SD) to the game side. It keeps at most one
 * published service and one running discovery. onResume restarts them after onPause.
 */
public final class NsdBridge extends NativeModule
{
  /**
   * Set by message 2 and cleared by message 3; onPause leaves it set so onResume can publish
   * again.
   */
  public NsdServiceInfo serviceInfo;
  public NsdManager.RegistrationListener registrationListener;
  /**
   * Set by message 4 and cleared by message 5; while non-null it blocks a second discovery and
   * makes onResume restart it.
   */
  public String serviceType;
  public NsdManager.DiscoveryListener discoveryListener;


  public NsdBridge(int moduleId, ANative host, AdProviderConfig adConfig)
  {
    super(moduleId, host, adConfig);
  }


  @Override
  public void onResume()
  {
    this.visible = true;

    // onPause keeps serviceInfo but drops the listener, so publishing resumes here with a new
    // listener.
    if(this.serviceInfo != null)
    {
      // The restarted registration uses a PlainRegistrationListener rather than the
      // RegistrationCallback from message 2, so it is bound to no message id.
      this.registrationListener = new PlainRegistrationListener();
      this.getNsdManager().registerService(this.serviceInfo, NsdManager.PROTOCOL_DNS_SD, this.registrationListener);
    }

    if(this.serviceType != null)
    {
      this.discoveryListener = new DiscoveryListenerAdapter(this);
      // The game side gets what 4 with arg1 10 and no payload before discovery restarts.
      this.sendToUnity(4, 0, 10, 0, null);
      getNsdManager().discoverServices(this.serviceType, NsdManager.PROTOCOL_DNS_SD, this.discoveryListener);
    }
  }

  @Override
  public void onPause()
  {
    if(this.registrationListener != null)
    {
      this.getNsdManager().unregisterService(this.registrationListener);
      this.registrationListener = null;
    }

    if(this.discoveryListener != null)
    {
      this.getNsdManager().stopServiceDiscovery(this.discoveryListener);
      this.discoveryListener = null;
    }

    this.visible = false;
  }

  @Override
  public void handleMessage(int what, int messageId, int arg1, int arg2, JSONObject attach)
  {
    switch(what)
    {
      case 1:
      {
        // Always answers event 1 with result 1, without asking NsdManager.
        this.sendEvent(1, messageId, 1);
      } break;

      case 2:
      {
        // A second publish request while serviceInfo exists is refused with what 2, arg1 2 and
        // arg2 1, and its attach values are ignored; a missing port "p" reads as 0.
        if(this.serviceInfo == null)
        {
          this.serviceInfo = new NsdServiceInfo();
          this.serviceInfo.setServiceType(attach.optString("t"));
          this.serviceInfo.setServiceName(attach.optString("n"));
          this.serviceInfo.setPort(attach.optInt("p"));
          this.registrationListener = new RegistrationCallback(this, messageId);
          this.getNsdManager().registerService(this.serviceInfo, NsdManager.PROTOCOL_DNS_SD, this.registrationListener);
        }
        else
        {
          //you are already publishing service
          this.sendToUnity(2, messageId, 2, 1, null);
        }
      } break;

      case 3:
      {
        // When nothing is registered, for example while paused, this message leaves serviceInfo
        // set, so onResume publishes it again.
        if(this.registrationListener != null)
        {
          this.getNsdManager().unregisterService(this.registrationListener);
          this.registrationListener = null;
          // Clearing serviceInfo here, unlike in onPause, keeps onResume from publishing it again.
          this.serviceInfo = null;
        }
      } break;

      case 5:
      {
        if(this.discoveryListener != null)
        {
          // A failure from stopServiceDiscovery is ignored, and the discovery state is cleared
          // either way.
          try { this.getNsdManager().stopServiceDiscovery(this.discoveryListener); } catch(Exception e) { /* ignore */ }
          this.discoveryListener = null;
          this.serviceType = null;
        }
      } break;

      case 4:
      {
        // A discovery already running is refused with what 3, arg1 2 and arg2 1.
        if(this.serviceType != null)
        {
          this.sendToUnity(3, messageId, 2, 1, null);
        }
        else
        {
          this.serviceType = attach.optString("t");
          this.discoveryListener = new ServiceDiscoveryListener(this, messageId);
          this.getNsdManager().discoverServices(this.serviceType, NsdManager.PROTOCOL_DNS_SD, this.discoveryListener);
        }
      } break;
    }
  }


  /**
   * Static, with the bridge passed in; isShowDevice is handed to the resolve listener unchanged.
   */
  public static void resolveServiceInfo(NsdBridge self, boolean isShowDevice, NsdServiceInfo serviceInfo)
  {
    JSONObject data = new JSONObject();
    self.getNsdManager().resolveService(serviceInfo, new ServiceResolveListener(self, data, isShowDevice));
  }

  public final NsdManager getNsdManager()
  {
    // Fetched from the activity on every call rather than cached.
    return (NsdManager)this.host.activity.getSystemService(Context.NSD_SERVICE);
  }

}
