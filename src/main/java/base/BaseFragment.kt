package base

/** app.base.BaseFragment under the name some screens import. */
typealias BaseFragment = app.base.BaseFragment
