/*
 * Empty activity subclass, so all of its behavior is inherited unchanged from Capacitor's
 * BridgeActivity.
 */
package com.teldario.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
}
