package quavolix.common.utils;

/**
 * A SafeRunnable in three steps: onPreExecute, onExecute, onPostExecute; a failure in any of them
 * ends the run at onError.
 */
public abstract class BaseTask extends SafeRunnable {

    protected void onPreExecute() throws Throwable {
    }

    protected void onPostExecute() throws Throwable {
    }

    @Override
    public void run() {
        try {
            onPreExecute();
            onExecute();
            onPostExecute();
        } catch (Throwable e) {
            onError(e);
        }
    }
}
