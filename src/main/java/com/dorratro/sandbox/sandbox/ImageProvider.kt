/*
 * Serves bundled coloring assets as read-only files through a ContentProvider's openAssetFile.
 * onCreate reports false, and query, insert, update, delete and getType return null or 0.
 */
package com.dorratro.sandbox.sandbox

import android.content.ContentProvider
import android.content.ContentValues
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.net.Uri
import java.io.FileNotFoundException
import java.io.IOException

class ImageProvider : ContentProvider() {

  override fun onCreate() = false
  override fun insert(uri: Uri?, values: ContentValues?): Uri? = null
  override fun query(uri: Uri?, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
  override fun update(uri: Uri?, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
  override fun delete(uri: Uri?, selection: String?, selectionArgs: Array<out String>?) = 0
  override fun getType(uri: Uri?): String? = null

  override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
    val assets = context!!.assets

    val fileName = uri.lastPathSegment ?: throw FileNotFoundException() // we assume, that the last part of uri is just a file name
    // The second-to-last segment is the category: .../animals/cat.png maps to
    // colorings/animals/cat.png. A single-segment URI gives an empty category, which produces
    // colorings//cat.png.
    val category = uri.pathSegments.run {
      if (size > 1) get(size - 2)
      else ""
    }

    val path = "colorings/" + category + "/" + fileName
    var afd: AssetFileDescriptor? = null
    try {
      afd = assets.openFd(path)
    } catch (e: IOException) {
      e.printStackTrace()
    }
    return afd
  }

}
