// Stand-in for the crash-report kit, which is not served: it is only handed to Fabric.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
