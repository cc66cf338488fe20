/*
 * Inherits its behaviour from BaseCallReceiver, adding only a public context field.
 */
package com.syrara.autodialer.receiver;

import android.content.Context;

import app.dialer.core.call.BaseCallReceiver;

public class CallReceiver extends BaseCallReceiver {

    public Context context;

}
