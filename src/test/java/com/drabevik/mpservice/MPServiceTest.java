/*
 * Tests how the messenger service keeps its list of client Messengers, running under Robolectric.
 * Registering adds each distinct replyTo Messenger once. A broadcast drops any client whose send
 * fails. Unregistering removes a client. Clients are registered by calling onRegisterClient
 * directly with MSG_REGISTER_CLIENT messages, and the live clients are backed by handlers on the
 * main looper.
 */
package com.drabevik.mpservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.IMessenger;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MPServiceTest {

    /** A client whose process is gone: every send fails as the binder reports it. */
    static final class DeadClient extends Binder implements IMessenger {
        /**
         * Returning this matters: Messenger(IBinder) asks the binder for its local IMessenger, so
         * a Messenger built over this object calls send() below directly and gets the
         * DeadObjectException, with no proxy in between.
         */
        @Override
        public IInterface queryLocalInterface(String descriptor) { return this; }
        public void send(Message msg) throws RemoteException { throw new DeadObjectException(); }
        public IBinder asBinder() { return this; }
    }

    @Test
    public void registersUnregistersAndDropsDeadClients() {
        MPService service = Robolectric.buildService(MPService.class).create().get();
        assertEquals(0, service.getClientsCount());
        service.onBind(new Intent());
        Messenger live = new Messenger(new Handler(Looper.getMainLooper()));
        Message register = Message.obtain(null, MPService.MSG_REGISTER_CLIENT);
        register.replyTo = live;
        assertTrue(service.onRegisterClient(register));
        // The second registration of the same replyTo returns false and adds nothing. Four
        // register calls with three distinct Messengers give the count of 3 checked below.
        assertFalse(service.onRegisterClient(register));
        Message dead = Message.obtain(null, MPService.MSG_REGISTER_CLIENT);
        dead.replyTo = new Messenger(new DeadClient());
        service.onRegisterClient(dead);
        Message second = Message.obtain(null, MPService.MSG_REGISTER_CLIENT);
        second.replyTo = new Messenger(new Handler(Looper.getMainLooper()));
        service.onRegisterClient(second);
        // The three clients are live, the dead client and second.
        assertEquals(3, service.getClientsCount());

        // Both live clients of this process get the message; the dead one is dropped.
        service.sendMessage(7);
        assertEquals(2, service.getClientsCount());
        Message unregister = Message.obtain(null, MPService.MSG_UNREGISTER_CLIENT);
        unregister.replyTo = live;
        // Unregistration is matched by the replyTo Messenger. Removing live takes the count from 2
        // to 1, which leaves only second.
        assertTrue(service.onUnregisterClient(unregister));
        assertEquals(1, service.getClientsCount());
    }
}
