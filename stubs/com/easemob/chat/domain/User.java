// Stand-in for the chat helper's contact type: only named as the value type of the contact list, so it has no members.
package com.easemob.chat.domain;

public class User {
}
