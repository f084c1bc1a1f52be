/*
 * Captures a WeekView as an image file with A4 proportions. take hides the now indicator, widens
 * the view to match A4, then waits for the next layout pass. A one-shot listener renders the
 * resized view to a bitmap and writes it in the format from AppSettings. It then passes the File
 * to onTaken. A bad directory fails require, and an unopenable file throws
 * ScreenShotError.FileCreationFailed.
 */
package com.fenreno.timetable.app.components.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.fenreno.timetable.app.ui.settings.AppSettings
import de.fenreno.weekview.view.WeekView
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber

class ScreenshotCamera @Inject constructor(private val appSettings: AppSettings) {

    companion object {
        /**
         * Quality hint passed to Bitmap.compress; lossless formats such as PNG ignore it.
         */
        private const val IMAGE_QUALITY = 75
    }

    fun take(scheduleView: WeekView, name: String, onTaken: (File) -> Unit) {
        with(scheduleView) {
            showNowIndicator = false

            // Setting layoutParams requests a new layout, so the capture is deferred to the
            // listener below.
            resizeView(this)

            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed first so later layout passes do not capture and save again.
                    scheduleView.removeOnLayoutChangeListener(this)
                    Timber.d("Timetable resized.")

                    // take screenshot
                    val screenshot = toBitmap(scheduleView)

                    // save screenshot
                    val result = saveBitmapToPhone(screenshot, name)

                    // provide the saved image
                    onTaken(result)
                }
            })
        }
    }


    /**
     * Modifies the size of the View to make it fit A4
     */
    private fun resizeView(view: View) = view.layoutParams.apply {
        // Height stays fixed and only width changes: height 1240 gives factor 0.5 and width 3508 ×
        // 0.5 = 1754.
        val resizeFactor = view.height.toFloat() / ScreenShotSize.DinA4.shortSide
        Timber.d("Height resize factor is $resizeFactor")

        width = (ScreenShotSize.DinA4.longSide * resizeFactor).roundToInt()
        view.layoutParams = this
    }

    private fun toBitmap(view: View): Bitmap {

        // create the bitmap
        Timber.d("Creating bitmap w: ${view.width}, h: ${view.height}")
        // Sized from the view's post-layout dimensions, so the width here is the resized one.
        val screenShot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screenShot)

        // draw white background if none is available
        view.background
                ?.draw(canvas)
                ?: canvas.drawColor(Color.WHITE)

        // draw on the bitmap
        view.draw(canvas)

        return screenShot
    }

    /**
     * Stores the bitmap in the configured image format.
     * Uses [AppSettings.getScreenshotDirectory] as target directory.
     */
    private fun saveBitmapToPhone(bitmap: Bitmap,
                                  name: String): File {

        val compressFormat = appSettings.getImageCompressFormat()
        val filePath = getFilePath(name, compressFormat)

        try {
            // use closes the stream even if compress throws.
            FileOutputStream(filePath).use { outputStream ->
                bitmap.compress(compressFormat,
                        IMAGE_QUALITY,
                        outputStream)
            }

            Timber.i("Screenshot saved $filePath")
        } catch (e: FileNotFoundException) {
            Timber.e(e)
            // Only a file-opening failure is wrapped; other exceptions propagate unchanged.
            throw ScreenShotError.FileCreationFailed(e)
        }

        return filePath
    }

    private fun getFilePath(name: String, compressFormat: Bitmap.CompressFormat): File {
        val baseDir = appSettings.getScreenshotDirectory()
        // Throws IllegalArgumentException before any file is opened.
        require(baseDir.isDirectory) { "$baseDir is no valid directory" }

        val formattedDate = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)
        // The whole name is lowercased, so name "Week" with PNG gives "yyyy-mm-dd_week.png".
        val fileName = "${formattedDate}_$name.$compressFormat".lowercase()
        return File(baseDir, fileName)
    }
}
