/* Stand-in for the SDK's dialog launcher result. */
package core.sdk.launcher.result;

public class LaunchResult {

    private final boolean success;

    public LaunchResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
