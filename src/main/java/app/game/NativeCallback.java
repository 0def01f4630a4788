package app.game;

import com.dorbebex.anative.ANative;

import org.json.JSONObject;

import app.games.signin.NativeModule;

/**
 * Carries one message for the module registered under handlerKey; running it passes the code,
 * request id, a1, a2 and the payload to that module unchanged.
 */
public final class NativeCallback implements Runnable {
   public final int handlerKey;
   public final int code;
   public final int requestId;
   public final int a1;
   public final int a2;
   public final JSONObject data;

   public NativeCallback(int handlerKey, int code, int requestId, int a1, int a2, JSONObject data) {
      this.handlerKey = handlerKey;
      this.code = code;
      this.requestId = requestId;
      this.a1 = a1;
      this.a2 = a2;
      this.data = data;
   }

   public final void run() {
      NativeModule module = ANative.instance.getModule(this.handlerKey);
      // A key with no registered module drops the message without error.
      if (null != module) {
         module.handleMessage(this.code, this.requestId, this.a1, this.a2, this.data);
      }
   }
}
