package privinix.support.video.ktv;

/**
 * One step of an ExecutionContext. A step ends by calling context.proceed() (at once or from a
 * callback later) or context.fail(..); a throw from execute fails the chain too. Steps override
 * either execute or intercept.
 */
public abstract class ExecutionStep {

    public void execute(ExecutionContext context) throws Throwable {
        intercept(context);
    }

    public void intercept(ExecutionContext context) throws Throwable {
        context.proceed();
    }

    /**
     * Called once the step is left: proceeded, failed or cancelled.
     */
    public void release(ExecutionContext context) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
