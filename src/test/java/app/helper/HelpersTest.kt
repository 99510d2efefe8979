/*
 * Runs helper classes under Robolectric with the App instance: opening the database, splitting a
 * bitmap into puzzle pieces, choosing the ICP record string and the main-thread coroutine
 * dispatchers.
 */
package app.helper

import android.graphics.Bitmap
import android.os.Looper
import app.ui.dispatch.MainDispatchers
import com.mobile.app.main.R
import com.zenreria.zdzq.App
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @Test
    fun openDatabaseCopiesTheAssetOnceThenOpensTheCopy() {
        // A device gives the app /data/data/<package>; DbInitializer makes databases/ inside it.
        val appDir = File("/data/data/" + App.getInstance().packageName)
        // Starts from a missing folder, so the first open has to create the database file itself.
        appDir.deleteRecursively()
        appDir.mkdirs()
        try {
            val first = DbInitializer().openDatabase()
            assertEquals("$appDir/databases/maomi.db", first.path)
            assertEquals(1, first.version)
            first.close()
            // Backdating the file to 0 marks it: if the second open copied again, its modification
            // time would change, so a time still at 0 shows the existing file was reused.
            File(first.path).setLastModified(0)
            val second = DbInitializer().openDatabase()
            assertEquals(first.path, second.path)
            assertEquals(0, File(second.path).lastModified())
            second.close()
        } finally {
            appDir.deleteRecursively()
        }
    }

    @Test
    fun splitIntoPiecesGivesRowOrderAndABlankLastPieceOnlyInNormalMode() {
        val bitmap = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888)
        val normal = ScreenUtils.splitIntoPieces(App.getInstance(), bitmap, 3, "gameModeNormal")
        // A 90×120 bitmap in 3 columns gives 9 pieces indexed row by row, 30 pixels wide; only in
        // normal mode is the last piece type 1, the blank one, and 32 wide.
        assertEquals((0 until 9).toList(), normal.map { it.index })
        assertEquals(listOf(0, 0, 0, 0, 0, 0, 0, 0, 1), normal.map { it.type })
        assertEquals(30, normal[0].bitmap.width)
        assertEquals(32, normal[8].bitmap.width)
        val other = ScreenUtils.splitIntoPieces(App.getInstance(), bitmap, 3, "gameModeHard")
        assertEquals(0, other[8].type)
        assertEquals(30, other[8].bitmap.height)
    }

    @Test
    fun beianFollowsAppConfig() {
        assertEquals(if (AppConfig.isPrimary()) R.string.beianhao else R.string.beianhao1, ContentLists.getBeianResId())
    }

    @Test
    fun mainDispatcherPostsToTheMainLooperAndImmediateRunsInline() {
        // The test thread is the main looper's thread, so launch on the plain main dispatcher only
        // queues the block until the looper is idled, while immediate runs it inline.
        val main = MainDispatchers.mainDispatcher!!
        var posted: Looper? = null
        CoroutineScope(main).launch { posted = Looper.myLooper() }
        assertEquals(null, posted)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Looper.getMainLooper(), posted)
        var inline = false
        CoroutineScope(main.immediate).launch { inline = true }
        assertTrue(inline)
    }
}
