package androidx.navigation.ui

import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to [AppBarConfiguration.OnNavigateUpListener]. Two adapters are
 * equal when they wrap equal functions.
 */
class OnNavigateUpListenerAdapter(private val function: () -> Boolean) :
    AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun onNavigateUp(): Boolean = function()

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            // Compares wrapped functions, so two adapters around one lambda are equal even as
            // separate objects.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    /**
     * Matches equals, which compares wrapped functions.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
