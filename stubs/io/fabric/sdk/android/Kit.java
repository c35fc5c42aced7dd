// Stand-in for the crash-report SDK's Kit, which is not served: a kit that Fabric is started with.
package io.fabric.sdk.android;

public abstract class Kit {
}
