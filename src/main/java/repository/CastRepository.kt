package repository

/** What the stream server keeps about its viewers between restarts. */
class CastRepository
