package es

/** A navigator that a [ui.RouteHandler] opens its route with. */
interface d_2<T>
