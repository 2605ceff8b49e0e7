// Stand-in for Novate (com.tamic.novate): only the members supei calls.
package com.tamic.novate;

public class NovateResponse {
}
