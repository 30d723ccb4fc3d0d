/*
 * Navigation bar host with no behaviour beyond NavigationBarFragment's own.
 */
package app.base

open class DefaultNavigationFragment :
    NavigationBarFragment()
