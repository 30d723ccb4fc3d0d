package app.model

/**
 * What a screen tells about the page it shows (MediaDetailsFragment.userContext: page type and id,
 * content type, pKey and rgId of the current media).
 */
interface PageContext
