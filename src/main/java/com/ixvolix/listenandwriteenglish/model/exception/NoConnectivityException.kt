package com.ixvolix.listenandwriteenglish.model.exception

import java.io.IOException

/**
 * Thrown by the network interceptor when the device has no connection.
 */
class NoConnectivityException : IOException("No internet connection")
