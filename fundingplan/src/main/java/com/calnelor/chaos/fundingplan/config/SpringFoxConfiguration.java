/*
 * Publishes Swagger 2 documentation in two groups under every profile except prod. The "api-v1"
 * group covers paths matching /api-v1/.* and declares two header API keys with a security context.
 * The "other" group covers @RestController handlers whose paths do not match that pattern. Because
 * the two path predicates are complements, a @RestController endpoint appears in exactly one
 * group.
 */
package com.calnelor.chaos.fundingplan.config;

import com.google.common.collect.Lists;

import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiKey;
import springfox.documentation.service.AuthorizationScope;
import springfox.documentation.service.SecurityReference;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spi.service.contexts.SecurityContext;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Profile("!prod")
@Configuration
@EnableSwagger2
public class SpringFoxConfiguration {

    @Bean
    public Docket apiV1Docket() {
        // The security schemes declared here show the two header tokens in the Swagger UI. The
        // security context decides which operations actually reference them.
        return new Docket(DocumentationType.SWAGGER_2)
                .securitySchemes(apiKeys())
                .securityContexts(Lists.newArrayList(securityContext()))
                .select()
                .paths(PathSelectors.regex("/api-v1/.*"))
                .build()
                .groupName("api-v1");
    }

    @Bean
    public Docket restDocket() {
        return new Docket(DocumentationType.SWAGGER_2)
                .select()
                .apis(RequestHandlerSelectors.withClassAnnotation(RestController.class))
                .paths(input -> !PathSelectors.regex("/api-v1/.*").apply(input))
                .build()
                .groupName("other");
    }
    private List<ApiKey> apiKeys() {
        // The ApiKey arguments are name, key name and location. Each header is declared under its
        // own header name, which the SecurityReferences in defaultAuth must repeat exactly.
        return Lists.newArrayList(
                new ApiKey("Xforce-Saas-Token", "Xforce-Saas-Token", "header"),
                new ApiKey("X-Operator-token", "X-Operator-token", "header"));
    }
    private SecurityContext securityContext() {
        return SecurityContext.builder()
                .securityReferences(defaultAuth())
                .forPaths(path -> {
                    // PathSelectors.regex matches the whole path. Paths fully matching
                    // /security/.* get no security references, and every other path in the group
                    // gets both tokens.
                    return !PathSelectors.regex("/security/.*").apply(path);
                })
                .build();
    }

    /**
     * Both tokens share one "global" scope, so either header covers every operation the security
     * context selects.
     */
    private List<SecurityReference> defaultAuth() {
        AuthorizationScope authorizationScope
                = new AuthorizationScope("global", "accessEverything");
        return Lists.newArrayList(
                new SecurityReference("Xforce-Saas-Token", new AuthorizationScope[] {authorizationScope}),
                new SecurityReference("X-Operator-token", new AuthorizationScope[] {authorizationScope}));
    }

}
