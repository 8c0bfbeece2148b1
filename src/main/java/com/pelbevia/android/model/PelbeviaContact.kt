/*
 * Jackson model of a contact that implements Contact. The type is matched case-insensitively
 * against lowercase codes, and the display name falls back to the email.
 */
package com.pelbevia.android.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue
import com.pelbevia.android.feature.invite.Contact
import org.joda.time.DateTime

@JsonIgnoreProperties(ignoreUnknown = true)
data class PelbeviaContact @JsonCreator constructor(
	@JsonProperty("forename") var forename: String = "",
	@JsonProperty("maxCtime") var lastContacted: DateTime? = null,
	@JsonProperty("surname") var surname: String = "",
	@JsonProperty("initials") override val initials: String? = null,
	@JsonProperty("type") var type: ContactType? = null,
	@JsonProperty("userId") var userId: String? = null,
	@JsonProperty("email") override val email: String) : Contact {

	/**
	 * Builds a contact from an email alone, leaving the names empty and every other field null.
	 */
	constructor(_email: String) : this(email = _email)

	enum class ContactType(@get:JsonValue val abbrev: String) {
		CONTACT("contact"),
		INVITE("invite"),
		UNKNOWN("unknown");

		companion object {
			@JvmStatic
			@JsonCreator
			fun from(abbrev: String): ContactType {
				// The input is lowercased first, so "INVITE" maps to INVITE and an unmatched value
				// such as "friend" maps to UNKNOWN.
				return ContactType.values().firstOrNull { it.abbrev == abbrev.toLowerCase() } ?: ContactType.UNKNOWN
			}
		}
	}

	override val displayName: String?
		get() {
			// Empty names give " ", which is blank, so the email is returned; forename "Ann" with
			// no surname returns "Ann " with the space kept.
			val name = forename + " " + surname
			return when {
				name.trim().isBlank() -> email
				else -> name
			}
		}
}
