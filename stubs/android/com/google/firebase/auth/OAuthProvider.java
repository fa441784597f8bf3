// Stand-in for Firebase Authentication's OAuthProvider (firebase-auth is not served by any
// registry): names the identity provider and carries its custom parameters to the sign-in.
package com.google.firebase.auth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OAuthProvider {
  private final String providerId;
  private final Map<String, String> customParameters;

  private OAuthProvider(String providerId, Map<String, String> customParameters) {
    this.providerId = providerId;
    this.customParameters = customParameters;
  }

  public static Builder newBuilder(String providerId) {
    return new Builder(providerId);
  }

  public String getProviderId() {
    return providerId;
  }

  public Map<String, String> getCustomParameters() {
    return customParameters;
  }

  public static class Builder {
    private final String providerId;
    private final Map<String, String> customParameters = new HashMap<>();
    private List<String> scopes = new ArrayList<>();

    Builder(String providerId) {
      this.providerId = providerId;
    }

    public Builder addCustomParameter(String name, String value) {
      customParameters.put(name, value);
      return this;
    }

    public List<String> getScopes() {
      return scopes;
    }

    public void setScopes(List<String> scopes) {
      this.scopes = scopes;
    }

    /**
     * Scopes set on this builder are dropped here, unlike Firebase, whose provider carries them to
     * the sign-in.
     */
    public OAuthProvider build() {
      return new OAuthProvider(providerId, new HashMap<>(customParameters));
    }
  }
}
