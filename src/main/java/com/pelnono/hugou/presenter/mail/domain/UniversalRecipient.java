/*
 * Lombok value pairing a name with an email address, created through its builder.
 */
package com.pelnono.hugou.presenter.mail.domain;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class UniversalRecipient {

    private String name;
    private String email;

}
