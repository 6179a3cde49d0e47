package listener

/** The extension list's screen: what the extension list reports. */
interface ShortNumbExtCallback : ShortNumbListener
