/*
 * Delivers a message to a callback after a delay by packing the message and callback into an
 * Object array carried on one shared static Handler. init must run before sendDelayed, otherwise
 * handler is null. The handler binds to the looper of whichever thread first calls init.
 */
package app.framework.util;

import android.os.Handler;
import android.os.Message;

public final class DelayedMessenger {
    
    
       private static Handler handler;

       public static void init() {
           if (handler == null)
               handler = new Handler(new Handler.Callback() {
                   @Override
                   public boolean handleMessage(Message msg) {
                       Object[] cmd = (Object[]) msg.obj;
                       Message origMsg = (Message) cmd[0];
                       Handler.Callback cb = (Handler.Callback) cmd[1];
                       if (cb != null)
                           cb.handleMessage(origMsg);
                       // Returning false lets Handler go on to its own handleMessage, which does
                       // nothing here.
                       return false;
                   }
               });
       }

        public static boolean sendDelayed(Message msg, long delaymillis, Handler.Callback callback) {
            Message message = new Message();
            message.obj = new Object[] {msg, callback};

            return handler.sendMessageDelayed(message, delaymillis);
        }
    }
