package app.auth.login

/**
 * The third login-flow screen that LoginFragment's back-press lookup skips (next to LoginFragment
 * and LoginEmailFragment): the e-mail sign-up screen, the other screen LoginFragment pushes.
 */
typealias SourcePackages = SignUpEmailFragment
