package app.game;

import com.dorbebex.anative.ANative;

import org.json.JSONObject;

import app.games.signin.NativeModule;

/**
 * Carries one message for the module registered under handlerKey; running it passes the four ints
 * and the payload to that module unchanged.
 */
public final class NativeCallback implements Runnable {
   public final int handlerKey;
   public final int firstArg;
   public final int secondArg;
   public final int thirdArg;
   public final int fourthArg;
   public final JSONObject data;

   public NativeCallback(int handlerKey, int firstArg, int secondArg, int thirdArg, int fourthArg, JSONObject data) {
      this.handlerKey = handlerKey;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
      this.data = data;
   }

   public final void run() {
      ANative runtime = ANative.instance;
      int handlerKey = this.handlerKey;
      int first = this.firstArg;
      int second = this.secondArg;
      int third = this.thirdArg;
      int fourth = this.fourthArg;
      JSONObject payload = this.data;
      NativeModule module = runtime.getModule(handlerKey);
      // A key with no registered module drops the message without error.
      if (null != module) {
         module.handleMessage(first, second, third, fourth, payload);
      }
   }
}
