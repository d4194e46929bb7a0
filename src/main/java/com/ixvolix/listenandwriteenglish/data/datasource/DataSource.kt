package com.ixvolix.listenandwriteenglish.data.datasource

import app.api.ApiService
import com.google.gson.Gson

/**
 * The remote source the repositories read from, with the app's Gson.
 */
class DataSource(val gson: Gson, val apiService: ApiService)
