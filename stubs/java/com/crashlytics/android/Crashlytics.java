// Stand-in for the Crashlytics kit handed to Fabric.Builder.kits(...): no crash reports are sent.
package com.crashlytics.android;

public class Crashlytics {
}
