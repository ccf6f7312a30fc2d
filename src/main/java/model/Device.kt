package model

/** A browser that watches the stream. */
class Device
