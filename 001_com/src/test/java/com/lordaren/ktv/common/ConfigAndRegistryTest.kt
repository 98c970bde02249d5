/*
 * Each test sets global state first (a server config map, the product flag, a page-fault listener)
 * and then reads it back through ConfigHolder, AppConfig, GatewayEngine or Services. setUp
 * initializes AppConfig and StorageManager with the Robolectric application before every test.
 */
package com.lordaren.ktv.common

import android.content.Context
import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.common.util.ConfigHolder
import com.lordaren.ktv.login.token.SDKTokenEngine
import com.lordaren.ktv.network.GatewayAPI
import com.lordaren.ktv.network.GatewayEngine
import com.lordaren.ktv.network.ServerHost
import com.lordaren.ktv.network.TokenEngine
import com.lordaren.ktv.storage.StorageManager
import com.tencent.news.qnrouter.service.IModuleLoadCallback
import com.tencent.news.qnrouter.service.IServicePageFaultListener
import com.tencent.news.qnrouter.service.Services
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The SDK's settings (kept on the device, server config, the product/test switch) and its service registry. */
@RunWith(RobolectricTestRunner::class)
class ConfigAndRegistryTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppConfig.init(app)
        StorageManager.instance.init(app)
    }

    @Test
    fun aSwitchSetOnTheDeviceIsKeptAndBeatsTheServerConfig() {
        // Server config arrives as strings, and dev_switch is false there, so a true read later
        // can only come from the device value.
        ConfigHolder.updateConfigMap(mapOf("dev_switch" to "false", "backup_mv_size_check" to "true"))
        ConfigHolder.devSwitch().set(true)

        assertEquals("true", app.getSharedPreferences("ktv_config", Context.MODE_PRIVATE).getString("dev_switch", null))
        assertTrue(ConfigHolder.devSwitch().get())
        assertTrue(ConfigHolder.INSTANCE.getBackupMvSizeCheck().get())

        // With server config off, the server's true for backup_mv_size_check no longer counts,
        // while the device-set dev switch keeps its value.
        ConfigHolder.setEnabled(false)
        assertFalse(ConfigHolder.INSTANCE.getBackupMvSizeCheck().get())
        assertTrue(ConfigHolder.devSwitch().get())
    }

    @Test
    fun theTestEnvironmentSendsTheGatewayToItsTestHost() {
        // Set before the engine below is built, so its URL uses the test host.
        ConfigHolder.instance.setProductEnv(false)

        assertFalse(AppConfig.getInstance().isProduction())
        // OPEN_API_TOKEN's test host with the path appended unchanged.
        assertEquals(ServerHost.of(GatewayAPI.OPEN_API_TOKEN.testServiceUri) + "/oauth/v2/light_qr_code",
            GatewayEngine().setGateway(GatewayAPI.OPEN_API_TOKEN).onBuildUrl("/oauth/v2/light_qr_code"))
    }

    @Test
    fun theRegistryMakesOneImplementationAndReportsAMissingOne() {
        val missing = mutableListOf<String>()
        // The registry reports a service with no implementation through this listener; it records
        // each service name it is given.
        Services.setPageFaultListener(object : IServicePageFaultListener {
            override fun onNeedDynamicModule(moduleName: String, serviceName: String, implName: String?, callback: IModuleLoadCallback) {
                missing.add(serviceName)
            }
        })

        val engine = Services.get(TokenEngine::class.java)
        assertTrue(engine is SDKTokenEngine)
        // A second get returns the same instance, so the registry keeps the implementation it
        // made.
        assertSame(engine, Services.get(TokenEngine::class.java))
        assertNull(Services.get(Runnable::class.java))
        // Exactly one report, for Runnable, so the TokenEngine lookups raised none.
        assertEquals(listOf(Runnable::class.java.name), missing)
    }
}
