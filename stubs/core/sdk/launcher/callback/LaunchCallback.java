package core.sdk.launcher.callback;

import core.sdk.launcher.result.LaunchResult;

/** Stand-in for the SDK's dialog launcher callback. */
public interface LaunchCallback {

    void onResult(LaunchResult result);
}
