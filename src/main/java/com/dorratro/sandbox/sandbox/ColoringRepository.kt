/*
 * Combines bundled coloring pictures with saved painting progress. PNG assets under
 * colorings/<category> supply the images, and each picture's progress is stored as a
 * JSON-serialized Array<IntArray> text file under the app directory's .colorings/<category>.
 * Blocking file and asset work is wrapped in RxJava Single.create and converted to an Observable,
 * so it runs on the subscribing thread. loadCategory merges both sources by name, while
 * saveColoring and loadColoring write and read one picture's progress file.
 */
package com.dorratro.sandbox.sandbox

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import com.dorratro.sandbox.sandbox.bitmap.storage.StorageDirs
import com.dorratro.sandbox.sandbox.ui.myworks.Coloring
import com.dorratro.sandbox.sandbox.ui.myworks.ProcessColoring
import com.google.gson.Gson
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import rx.Completable
import rx.Observable
import rx.Single

class ColoringRepository(val application: Application) {

  fun loadCategory(category: String): Observable<List<Coloring>> =
          Observable.zip(loadProgress(category).onErrorReturn { arrayListOf() }, loadAssetColorings(category)) { progress, colorings -> progress to colorings }
                  .map {
                    val colorings = it.second
                    // Apply stored progress to the matching asset colorings
                    it.first.forEach { progress ->
                      colorings.find { coloring -> coloring.name == progress.name }?.array = progress.array
                    }
                    colorings
                  }

  private fun loadProgress(category: String): Observable<List<ProcessColoring>> = Single.create<List<ProcessColoring>> { subscriber ->
    val dir = getColoringDir(category)

    val list = File(dir).list()
            .sorted()
            .filter { it.endsWith(".txt") }
    val result = mutableListOf<ProcessColoring>()
    // The try surrounds the whole loop, so one unreadable or malformed file fails the entire list
    // instead of being skipped.
    try {
      list.forEach { f ->
        val text = FileReader(dir + "/" + f).use { it.readText() }
        val array = Gson().fromJson(text, Array<IntArray>::class.java)
        result.add(ProcessColoring(f.removeSuffix(".txt"), array))
      }
    } catch (e: Exception) {
      subscriber.onError(e)
      return@create
    }
    subscriber.onSuccess(result)
  }.toObservable()

  private fun loadAssetColorings(category: String): Observable<List<Coloring>> =
          Single.create<List<Coloring>> { subscriber ->
            subscriber.onSuccess(application.assets.list("colorings/$category")
                    .filter { it.endsWith(".png") && !it.endsWith("vip.png") }
                    .map { Coloring(it.removeSuffix(".png"), category, application.assets.open("colorings/" + category + "/" + it).use { stream -> BitmapDrawable.createFromStream(stream, null) }, null) })
          }.toObservable()

  private fun getColoringDir(category: String) =
          "${StorageDirs.getAppDir(application, null)}/.colorings/$category"

  fun writeFile(path: String, fileName: String, data: String) {
    val file = File(path)
    // mkdir creates only the last directory, so saveColoring calls mkdirs first to make sure the
    // full category path exists.
    if (!file.exists()) file.mkdir()
    try {
      val dataFile = File(file, fileName)
      // FileWriter without append overwrites any earlier progress, and any exception in this block
      // is silently swallowed.
      val writer = FileWriter(dataFile)
      val bufferedWriter = BufferedWriter(writer, 32 * 1024)
      bufferedWriter.write(data)
      bufferedWriter.flush()
      bufferedWriter.close()
    } catch (e: Exception){}
  }

  fun saveColoringAsync(coloring: Coloring): Completable = Completable.create { subscriber ->
    saveColoring(coloring)
    // Completes even when writeFile swallowed a failure, so completion does not prove the file was
    // saved.
    subscriber.onCompleted()
  }

  fun saveColoring(coloring: Coloring) {
    val dir = getColoringDir(coloring.category)
    val dirFile = File(dir)
    if (!dirFile.exists()) {
      dirFile.mkdirs()
    }
    val text = Gson().toJson(coloring.array)
    val fileName = coloring.name + ".txt"
    writeFile(dir, fileName, text)
  }

  fun loadColoring(name: String, category: String, isVip: Boolean): Observable<Coloring> =
          Single.create<Coloring> { subscriber ->
            val dir = getColoringDir(category)
            // This open sits outside the try, so a missing asset fails the Single, while a missing
            // progress file only leaves array as constructed.
            val img = application.assets.open("colorings/$category/$name.png").use { BitmapDrawable.createFromStream(it, null) }
            val coloring = Coloring(name, category, img, null)
            try {
              val fileName = name + ".txt"
              val path = dir + "/" + fileName
              val text = FileReader(path).use { it.readText() }
              coloring.array = Gson().fromJson(text, Array<IntArray>::class.java)
            } catch (e: Exception) {
              // Can not find any stored painting progress
            }
            subscriber.onSuccess(coloring)
          }.toObservable()
}
