package com.tomtaw.model.base;

/**
 * The logged-in account of a server connection: its token, uuid and name.
 */
public interface IServer {

    String getToken();

    String getAccountUuid();

    String getAccountName();

    void setToken(String token);

    void setAccountUuid(String accountUuid);

    void setAccountName(String accountName);
}
