package privinix.support.video.ktv;

/**
 * Hears an ExecutionContext run its steps. Every call comes on the context's looper.
 */
public interface ExecutionListener {

    void onStart(ExecutionContext context);

    void onCancel(ExecutionContext context, String cause);

    void onFinish(ExecutionContext context);

    void onExecuteStart(ExecutionContext context, ExecutionStep step);

    void onExecuteEnd(ExecutionContext context, ExecutionStep step);

    /**
     * percent is the progress of the step at index, one of total steps.
     */
    void onExecuteProgress(ExecutionContext context, int index, int total, int percent);

    void onExecuteFail(ExecutionContext context, ExecutionStep step, Throwable error);
}
