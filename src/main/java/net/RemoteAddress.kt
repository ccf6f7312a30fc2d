package net

import io.ktor.server.request.ApplicationRequest
import java.net.InetSocketAddress

/** The address and port the request came from. */
fun remoteSocketAddress(request: ApplicationRequest): InetSocketAddress =
    InetSocketAddress(request.local.remoteAddress, request.local.remotePort)
