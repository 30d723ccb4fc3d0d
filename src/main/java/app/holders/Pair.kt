/*
 * Pairs a NavigationHost with a d5.s_2 value.
 */
package app.holders

import navigation.NavigationHost

class Pair(val first: NavigationHost, val second: d5.s_2)
