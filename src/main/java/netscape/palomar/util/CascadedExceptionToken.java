package netscape.palomar.util;

/**
 * this class holds a name value pair used by substituteTokens()
 */
class CascadedExceptionToken {

	public String name;
	public String value;
	/**
	 * Next older token, or null at the end of the list.
	 */
	public CascadedExceptionToken nextToken;

	public CascadedExceptionToken(String tokenName,String tokenValue,CascadedExceptionToken nextOne ) {
		name = tokenName;
		value = tokenValue;
		nextToken = nextOne;
	}

}
