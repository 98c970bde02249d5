package quavolix.common.proguard

/**
 * Marks a type whose names must survive shrinking (it is reached by name).
 */
interface NoProguard
