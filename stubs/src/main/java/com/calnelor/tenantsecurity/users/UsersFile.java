// Stand-in for the maker's sign-in service: the users, their tokens, orgs and companies, read from a JSON file.
package com.calnelor.tenantsecurity.users;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.tenantsecurity.domain.IAuthorizedUser;
import com.calnelor.tenantsecurity.domain.ICompany;
import com.calnelor.tenantsecurity.domain.IOrg;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Reads the file named by {@code tenant-security.users-file} once at startup. Its "orgs" and
 * "companies" are shared; each entry of "users" names its token and its orgs by id ("orgIds"). A
 * user's parent companies are the companies whose orgId is among those orgs.
 */
@Component
public class UsersFile {

    private static final Logger log = LoggerFactory.getLogger(UsersFile.class);

    @Value("${tenant-security.users-file:../stubs/data/users.json}")
    private String usersFile;

    private final Map<String, IAuthorizedUser> usersByToken = new HashMap<>();

    @PostConstruct
    public void load() throws IOException {
        Path path = Paths.get(usersFile).toAbsolutePath().normalize();
        JSONObject root = JSON.parseObject(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));

        Map<Long, Org> orgs = new HashMap<>();
        for (Org org : root.getJSONArray("orgs").toJavaList(Org.class)) {
            orgs.put(org.getOrgId(), org);
        }
        List<Company> companies = root.getJSONArray("companies").toJavaList(Company.class);

        JSONArray users = root.getJSONArray("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            List<Long> orgIds = user.getJSONArray("orgIds").toJavaList(Long.class);
            List<IOrg> userOrgs = new ArrayList<>();
            for (Long orgId : orgIds) {
                Org org = orgs.get(orgId);
                if (org == null) {
                    throw new IllegalStateException("users file " + path + ": user " + user.getLong("id")
                            + " names unknown org " + orgId);
                }
                userOrgs.add(org);
            }
            Set<ICompany> parentCompanies = new LinkedHashSet<>();
            for (Company company : companies) {
                if (orgIds.contains(company.getOrgId())) {
                    parentCompanies.add(company);
                }
            }
            usersByToken.put(user.getString("token"), new AuthorizedUser(user.getLong("id"), user.getString("username"),
                    user.getLongValue("tenantId"), user.getLong("accountId"), userOrgs, parentCompanies));
        }
        log.info("users file {}: {} users", path, usersByToken.size());
    }

    /**
     * Null for a blank or unknown token.
     */
    public IAuthorizedUser findByToken(String token) {
        if (token == null) {
            return null;
        }
        return usersByToken.get(token);
    }
}
