package privinix.support.video.step;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.lordaren.ktv.app.AppConfig;
import com.lordaren.ktv.log.Logger;

import privinix.support.video.ktv.ExecutionContext;
import privinix.support.video.ktv.ExecutionStep;

/**
 * Notes whether the app holds a permission the play needs (the mic). The song plays either way,
 * as the play page does; without it the mic stays silent.
 */
public class PermissionStep extends ExecutionStep {
    private final String permission;

    public PermissionStep(String permission) {
        this.permission = permission;
    }

    @Override
    public void execute(ExecutionContext context) {
        boolean granted = ContextCompat.checkSelfPermission(AppConfig.getContext(), permission)
            == PackageManager.PERMISSION_GRANTED;
        Logger.info("PermissionStep", permission + " granted: " + granted);
        context.proceed();
    }
}
