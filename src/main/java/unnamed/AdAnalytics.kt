package unnamed

/**
 * Logs an ad event under the module's placement name, with the error code of a failure.
 */
object AdAnalytics {
    fun logEvent(name: String, adModule: IAdModule, error: AdErrorInfo? = null) {
        if (error == null) Analytics.logEvent(name, adModule.name)
        else Analytics.logEvent(name, adModule.name, error.code)
    }
}

/**
 * Reads an ad placement's unit from its string resource.
 */
object AdTypeMapper {
    fun map(provider: Int): String = App.instance.getString(provider)
}
