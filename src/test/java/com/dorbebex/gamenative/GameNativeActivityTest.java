/*
 * Checks what GameNativeActivity sets up on start: modules under keys 1, 4 and 5, routing of
 * messages to them, module 4's dialog, and how pause, resume and destroy reach the modules and the
 * native runtime.
 */
package com.dorbebex.gamenative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dorbebex.anative.ANative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.games.signin.AdConsentModule;
import app.games.signin.ListModule;
import app.games.signin.NativeModule;
import app.games.signin.NativeRouter;

@RunWith(RobolectricTestRunner.class)
public class GameNativeActivityTest extends GameHarness {
    @Test
    public void startRegistersModulesAndRoutesMessages() {
        ANative runtime = ANative.instance;
        assertTrue(runtime.getModule(1) instanceof ListModule);
        assertTrue(runtime.getModule(4) instanceof NativeRouter);
        assertTrue(runtime.getModule(5) instanceof AdConsentModule);
        // The list module's code 1 replies an empty list with request id 3.
        assertTrue(send(1, 1, 3, 0, 0, null).contains(reply(1, 1, 3, 0, 0) + "\"d\":{\"l\":[]}}"));
        // Code 2 echoes a1 9 and answers a2 2.
        assertTrue(send(1, 2, 4, 9, 0, null).contains(reply(1, 2, 4, 9, 2)));
        // Module 7's code 1 sends no reply.
        assertEquals("", send(7, 1, 1, 0, 0, null));
    }

    @Test
    public void dialogButtonsAndCancelReplyEventThree() {
        String dialog = "{\"t\":\"Quit\",\"m\":\"Leave?\",\"y\":\"Yes\",\"n\":\"No\"}";
        send(4, 1, 11, 0, 0, dialog);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each dialog outcome is reply code 3: a1 1 for the positive button, 2 for the negative
        // button and for cancel.
        assertTrue(idle().contains(reply(4, 3, 11, 1, 0)));
        send(4, 1, 12, 0, 0, dialog);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(idle().contains(reply(4, 3, 12, 2, 0)));
        send(4, 1, 13, 0, 0, dialog);
        ShadowAlertDialog.getLatestDialog().cancel();
        assertTrue(idle().contains(reply(4, 3, 13, 2, 0)));
    }

    @Test
    public void lifecycleReachesModules() {
        NativeModule list = ANative.instance.getModule(1);
        AdConsentModule ads = (AdConsentModule) ANative.instance.getModule(5);
        assertTrue(list.visible);
        controller.pause();
        assertFalse(list.visible);
        assertFalse(ads.visible);
        assertFalse(controller.get().nativeRuntime.resumed);
        controller.resume();
        assertTrue(list.visible);
        assertTrue(controller.get().nativeRuntime.resumed);
        // Taken before destroy, since destroy sets ANative.instance to null.
        ANative runtime = controller.get().nativeRuntime;
        controller.pause().stop().destroy();
        assertTrue(ads.destroyed);
        assertNull(ANative.instance);
        // Destroy also releases the runtime's module table.
        assertNull(runtime.modules);
    }
}
