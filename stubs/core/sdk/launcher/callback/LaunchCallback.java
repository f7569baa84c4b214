/* Stand-in for the SDK's dialog launcher callback. */
package core.sdk.launcher.callback;

import core.sdk.launcher.result.LaunchResult;

public interface LaunchCallback {

    void onResult(LaunchResult result);
}
