package app.view2

private val EMAIL_PATTERN = Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")

/** Whether the text has the form of an e-mail address (the pattern of TextSizer.isValidEmail). */
fun String.isValidEmail(): Boolean = EMAIL_PATTERN.matches(this)
