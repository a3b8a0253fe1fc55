placeholder effect pup_star
