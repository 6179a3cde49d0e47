package com.pelnono.chat.model

/** Posted when the workbench's application list changed on the server. */
class RefreshApplicationEvent
